/*
 * Runs off the main thread and always ends with one message to the screen's pageLoader.
 */
package unnamed;

import com.android.beikejinfu.RechargeActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the escrow for the payment page of a recharge of the typed amount and hands it to the
 * screen's page loader: what 1 with the page, what 0 when none came.
 */
public class RechargeRunnable implements Runnable {
	private final RechargeActivity activity;

	public RechargeRunnable(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("amount", RechargeActivity.getAmountEdit(activity).getText().toString());
		params.put("jsessionid", activity.getApp().getSessionId());
		try {
			String page = OkHttpRequest.postForm(RechargeActivity.getUrl(activity), params);
			// Stored before the message is sent, because RechargePageLoader reads it when it
			// handles what 1; it is set only after the post has succeeded.
			RechargeActivity.setPendingUrl(activity, OkHttpRequest.rewrite(RechargeActivity.getUrl(activity)));
			activity.pageLoader.obtainMessage(1, page).sendToTarget();
		} catch (Exception e) {
			// Any exception, a failed post included, sends what 0 without a message object.
			activity.pageLoader.sendEmptyMessage(0);
		}
	}
}
