/*
 * Handles the fee lookup's outcome on the handler's thread. A reply whose success is true goes, as
 * raw text, to the screen's parser. Anything else clears the fee thread and shows a message
 * dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.WithdrawActivity;

import org.json.JSONObject;

/**
 * Shows the fee the server answered for confirming, or why there is none (what 0: no reply); then
 * the next confirmation looks the fee up again.
 */
public class WithdrawDataLoader extends Handler {
	private final WithdrawActivity activity;

	public WithdrawDataLoader(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = null;
		try {
			// For what 0 msg.obj is null, so this throws. The exception is swallowed, reply stays
			// null and the fixed network-error text is shown.
			reply = new JSONObject((String) msg.obj);
		} catch (Exception e) {
		}
		if (reply != null && reply.optBoolean("success")) {
			WithdrawActivity.parseWithdrawInfo(activity, (String) msg.obj);
		} else {
			WithdrawActivity.setFeeThread(activity, null);
			DialogHelper.showMessage(activity, reply == null ? "网络错误，请稍后重试" : reply.optString("msg"));
		}
	}
}
