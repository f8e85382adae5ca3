/*
 * Refreshes three user values in the app's config store in the background. The constructor
 * captures the session id, and doInBackground posts it and takes the first entry of the reply's
 * user array. onPostExecute then writes the fields on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.WithdrawActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Brings the real-name status, real name and bank card the withdrawal rests on fresh from the
 * server into the store the withdraw button reads; without a session it keeps what is stored.
 */
public class FeeLoadTask extends AsyncTask<Void, Void, JSONObject> {
	private final WithdrawActivity activity;
	private final Map<String, String> params = new HashMap<String, String>();

	public FeeLoadTask(WithdrawActivity activity) {
		this.activity = activity;
		// Read when the task is built, so a session that changes before execute is not seen.
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected JSONObject doInBackground(Void... args) {
		try {
			return new JSONObject(OkHttpRequest.postForm("https://www.lending-app.example/api/getUserInfo.html", params))
					.getJSONArray("user").getJSONObject(0);
		} catch (Exception e) {
			// Any failure, including an empty user array, yields null, so nothing stored is
			// overwritten.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject user) {
		if (user != null) {
			activity.getApp().getConfigStore().put("realStatus", user.optString("realStatus"));
			activity.getApp().getConfigStore().put("realName", user.optString("userRealname"));
			activity.getApp().getConfigStore().put("bankcard", user.optString("bankcard"));
		}
	}
}
