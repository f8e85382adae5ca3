/*
 * Closes the investment record screen when its back button is tapped, by finishing the activity it
 * was built with.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the investment record list (MyShouZhiDetailActivity): closes the screen.
 */
public class SelfInvestBackListener implements View.OnClickListener {
	private final Activity activity;

	public SelfInvestBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
