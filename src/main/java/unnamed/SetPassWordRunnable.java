/*
 * Runs on the worker thread started by SetPassWordConfirmListener. It reads the three stored
 * passwords and the session id, posts them, and reports through the screen's handler.
 */
package unnamed;

import com.android.beikejinfu.gomoney.SetPassWord;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the pay password on the server and tells the screen's SetPassWordHandler: what 1 done,
 * what 0 with the message.
 */
public class SetPassWordRunnable implements Runnable {
	private final SetPassWord activity;

	public SetPassWordRunnable(SetPassWord activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("newPassword", SetPassWord.getNewPassword(activity));
		params.put("confirmPassword", SetPassWord.getConfirmPassword(activity));
		params.put("oldPassword", SetPassWord.getOldPassword(activity));
		params.put("jsessionid", activity.getApp().getSessionId());
		// This default is used when the post or the parsing throws. A parsed failure replaces it
		// with the server's msg.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm(SetPassWord.getSetPasswordUrl(activity), params));
			if (root.getBoolean("success")) {
				SetPassWord.getHandler(activity).sendEmptyMessage(1);
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		SetPassWord.getHandler(activity).obtainMessage(0, error).sendToTarget();
	}
}
