/*
 * Holds the activity and calls finish on any click, so it works on whichever view it is attached
 * to.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the loan list: closes the screen.
 */
public class LoanItemBackClickListener implements View.OnClickListener {
	private final Activity activity;

	public LoanItemBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
