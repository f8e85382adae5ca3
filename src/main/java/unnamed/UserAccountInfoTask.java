/*
 * Posts the session id in the background. On the UI thread it copies realStatus, the real name,
 * the ID card number and the bank card of the first user entry into the preference store. It then
 * asks the activity to redraw both rows. Unlike StatusTask, it stores the status whatever its
 * value.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.UserAccountActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reloads the logged-in user (api/getUserInfo.html) into the store, then shows the real-name
 * status and bank card anew.
 */
public class UserAccountInfoTask extends AsyncTask<Void, Void, String> {
	private final UserAccountActivity activity;

	public UserAccountInfoTask(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("jsessionid", activity.getApp().getSessionId());
		try {
			return OkHttpRequest.postForm("https://www.examplefin.example/api/getUserInfo.html", form);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		// A failed post ends quietly, and the rows keep what the store already held.
		if (reply == null) {
			return;
		}
		try {
			JSONObject root = new JSONObject(reply);
			if (root.optBoolean("success")) {
				// getString throws on any missing field. One absent key therefore saves nothing
				// and skips both refreshes.
				JSONObject user = root.getJSONArray("user").getJSONObject(0);
				Map<String, String> values = new HashMap<String, String>();
				values.put("realStatus", user.getString("realStatus"));
				values.put("realName", user.getString("userRealname"));
				values.put("userIdCardNo", user.getString("userpassportnum"));
				values.put("bankcard", user.getString("bankcard"));
				activity.getApp().getPreferenceStore().putValues(values);
				UserAccountActivity.refreshRealNameStatic(activity);
				UserAccountActivity.refreshBankCardStatic(activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
