/*
 * Click handler for the detail screen's error view; it only finishes the activity, so nothing is
 * reloaded or retried here.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.LoanItemDetailActivity;

/**
 * The button of the loan detail's error message: closes the screen.
 */
public class ErrorBackListener implements View.OnClickListener {
	private final LoanItemDetailActivity activity;

	public ErrorBackListener(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
