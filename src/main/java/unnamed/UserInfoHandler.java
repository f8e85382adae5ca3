/*
 * Runs on the handler's thread once UserInfoLoader posts a reply. It always dismisses the loading
 * dialog first. A reply whose success is true then goes, as raw text, to the screen's parser; any
 * other reply has its msg toasted.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the loading dialog and shows the balances, or the server's reason for refusing them.
 */
public class UserInfoHandler extends Handler {
	private final UserInfoActivity activity;

	public UserInfoHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		UserInfoActivity.getLoadingDialog(activity).dismiss();
		String reply = (String) msg.obj;
		try {
			// A null reply means there was no connection. It becomes a fixed JSON holding only a
			// msg, so success reads false and that message is toasted.
			JSONObject root = new JSONObject(reply == null ? "{\"msg\":\"网络错误，请稍后重试\"}" : reply);
			if (root.optBoolean("success")) {
				UserInfoActivity.parseUserInfo(activity, reply);
			} else {
				Toast.makeText(activity, root.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
