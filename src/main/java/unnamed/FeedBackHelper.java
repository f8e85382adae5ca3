/*
 * Handles the reply of a feedback send: on success it thanks the user and closes the screen,
 * otherwise it toasts the server's message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.FeedBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feedback's reply: thanks and closes the screen, or says why it was not taken.
 */
public class FeedBackHelper extends Handler {
	private final FeedBackActivity activity;

	public FeedBackHelper(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared first, whatever the reply, so the submit button works again.
		FeedBackActivity.setSending(activity, false);
		String reply = (String) msg.obj;
		try {
			// A null reply is replaced by JSON holding only a network-error msg, so success reads
			// false and that msg is shown.
			JSONObject root = new JSONObject(reply == null ? "{\"msg\":\"网络错误，请稍后重试\"}" : reply);
			if (root.optBoolean("success")) {
				Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, root.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
