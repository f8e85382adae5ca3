/*
 * Finishes the activity it was given on any click, which returns to the previous screen on the
 * back stack.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the held assets screen: closes the screen.
 */
public class MyHoldAssetsBackListener implements View.OnClickListener {
	private final Activity activity;

	public MyHoldAssetsBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
