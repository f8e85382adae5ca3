/*
 * Finishes the loan detail activity it was built with, returning to the screen below it.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.LoanItemDetailActivity;

/**
 * Back button of the loan detail: closes the screen.
 */
public class DetailBackListener implements View.OnClickListener {
	private final LoanItemDetailActivity activity;

	public DetailBackListener(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
