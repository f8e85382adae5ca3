/*
 * Click handler for the invest screen's back button; it finishes the activity and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.InvestActivity;

/**
 * Back button of the invest screen: closes the screen.
 */
public class InvestBackListener implements View.OnClickListener {
	private final InvestActivity activity;

	public InvestBackListener(InvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
