/*
 * Starts the real-name screen on top of the withdraw screen, which stays open beneath it, so
 * finishing verification comes back to withdrawal.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.RealNameActivity;
import com.android.beikejinfu.WithdrawActivity;

/**
 * The withdraw screen's prompt when the user is not verified yet: opens the real-name screen.
 */
public class RealNameRequiredListener implements View.OnClickListener {
	private final WithdrawActivity activity;

	public RealNameRequiredListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RealNameActivity.class));
	}
}
