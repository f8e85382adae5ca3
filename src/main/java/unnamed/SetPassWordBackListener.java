/*
 * Closes the pay password screen when its back button is tapped, by finishing the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.gomoney.SetPassWord;

/**
 * Back button of the pay password screen: closes the screen.
 */
public class SetPassWordBackListener implements View.OnClickListener {
	private final SetPassWord activity;

	public SetPassWordBackListener(SetPassWord activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
