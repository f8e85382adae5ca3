/*
 * Runs one fragment transaction per tab change. It shows the chosen index, hides every other entry
 * of MainActivity.fragments, then records the index in currentTab.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.beikejinfu.fragment.FragmentIndicator;
import com.android.beikejinfu.main.MainActivity;

/**
 * Shows the fragment of the tab chosen in the tab bar and hides the others.
 */
public class TabIndicateListener implements FragmentIndicator.OnIndicateListener {
	private final MainActivity activity;

	public TabIndicateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndicate(View view, int which) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// which must be a valid index. Otherwise every fragment is hidden, yet currentTab still
		// takes the value.
		for (int i = 0; i < MainActivity.fragments.length; i++) {
			if (i == which) {
				transaction.show(MainActivity.fragments[i]);
			} else {
				transaction.hide(MainActivity.fragments[i]);
			}
		}
		transaction.commit();
		activity.currentTab = which;
	}
}
