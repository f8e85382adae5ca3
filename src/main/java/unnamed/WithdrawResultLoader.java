/*
 * Runs on the screen's fee thread. It posts the amount text, bank card number and session id to
 * the screen's fee URL, then sends the outcome to the screen's dataLoader handler.
 */
package unnamed;

import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the fee of withdrawing the amount to the bank card and hands the reply to the screen's
 * WithdrawDataLoader: what 1 with the reply, what 0 when none came.
 */
public class WithdrawResultLoader implements Runnable {
	private final WithdrawActivity activity;

	public WithdrawResultLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("amount", WithdrawActivity.getAmountText(activity));
		params.put("bankcard", WithdrawActivity.getBankCardNumber(activity));
		params.put("jsessionid", activity.getApp().getSessionId());
		try {
			activity.dataLoader.obtainMessage(1, OkHttpRequest.postForm(WithdrawActivity.getFeeUrl(activity), params)).sendToTarget();
		} catch (Exception e) {
			activity.dataLoader.sendEmptyMessage(0);
		}
	}
}
