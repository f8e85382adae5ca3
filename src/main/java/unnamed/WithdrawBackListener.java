/*
 * A click listener that finishes the withdraw screen it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.WithdrawActivity;

/**
 * Back button of the withdraw screen: closes the screen.
 */
public class WithdrawBackListener implements View.OnClickListener {
	private final WithdrawActivity activity;

	public WithdrawBackListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
