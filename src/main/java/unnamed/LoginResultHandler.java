/*
 * Handles the reply that LoginRunnable posts, and hides the loading layout first in every case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.beikejinfu.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A successful log-in saves the user and returns result 1 to the caller; a refused one shows the
 * server's reason.
 */
public class LoginResultHandler extends Handler {
	private final LoginActivity activity;

	public LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		String reply = (String) msg.obj;
		try {
			// A null reply becomes a small JSON object whose msg is the network error text, so it
			// takes the refused branch and shows that text.
			JSONObject root = new JSONObject(reply == null ? "{\"msg\":\"网络错误，请稍后重试\"}" : reply);
			if (root.optBoolean("success")) {
				LoginActivity.saveUserInfo(activity, reply);
				activity.setResult(1);
				activity.finish();
			} else {
				DialogHelper.showMessage(activity, root.optString("msg"));
			}
		} catch (JSONException e) {
			DialogHelper.showMessage(activity, "登录失败");
		}
	}
}
