/*
 * Checks the amount before any network work: whatever MoneyFormatter.toInt turns into zero or less
 * shows a dialog, and otherwise the screen's startLoading takes over.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RechargeActivity;

/**
 * Submits a recharge of the typed amount, a whole number above 0.
 */
public class RechargeClickListener implements View.OnClickListener {
	private final RechargeActivity activity;

	public RechargeClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MoneyFormatter.toInt(RechargeActivity.getAmountEdit(activity).getText().toString()) <= 0) {
			DialogHelper.showMessage(activity, "请输入正确的充值金额");
			return;
		}
		RechargeActivity.startLoading(activity);
	}
}
