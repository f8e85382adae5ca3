/*
 * Checks the amount first and then the password, and shows only the first problem found; when both
 * pass, it starts a new worker thread that runs the screen's PaymentRunnable.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.gomoney.PaymentData;

/**
 * Submits the charge: a whole amount above 0 and the pay password are needed.
 */
public class PaymentSubmitListener implements View.OnClickListener {
	private final PaymentData activity;

	public PaymentSubmitListener(PaymentData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MoneyFormatter.toInt(PaymentData.getAmountEdit(activity).getText().toString()) <= 0) {
			DialogHelper.showMessage(activity, "请输入正确的充值金额");
		} else if (MoneyFormatter.isBlank(PaymentData.getPasswordEdit(activity).getText().toString())) {
			DialogHelper.showMessage(activity, "请输入交易密码");
		} else {
			// The thread is stored on the screen before it starts, so the screen holds the running
			// worker.
			PaymentData.setWorker(activity, new Thread(PaymentData.getPayRunnable(activity)));
			PaymentData.getWorker(activity).start();
		}
	}
}
