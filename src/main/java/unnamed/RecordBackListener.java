/*
 * Takes a plain Activity so both record screens can share it; a click only finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the investment record screens (the loan's records and the user's own): closes the screen.
 */
public class RecordBackListener implements View.OnClickListener {
	private final Activity activity;

	public RecordBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
