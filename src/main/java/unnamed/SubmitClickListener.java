/*
 * Hands the click straight to RealNameActivity.submitRealName, which does the submitting for the
 * activity this listener was built with.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RealNameActivity;

/**
 * Confirms the real-name submission.
 */
public class SubmitClickListener implements View.OnClickListener {
	private final RealNameActivity activity;

	public SubmitClickListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RealNameActivity.submitRealName(activity);
	}
}
