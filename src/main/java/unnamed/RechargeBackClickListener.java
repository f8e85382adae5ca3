/*
 * Calls finish on the recharge screen, which leaves it and returns to the screen below it in the
 * task.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RechargeActivity;

/**
 * Back button of the recharge screen: closes the screen.
 */
public class RechargeBackClickListener implements View.OnClickListener {
	private final RechargeActivity activity;

	public RechargeBackClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
