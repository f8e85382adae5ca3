/*
 * Fetches the user record in the background with the session id. On the UI thread it locks the
 * real-name form when the server reports realStatus "1". A network failure, an unsuccessful reply
 * or any other status leaves the form editable. The verified name and ID number are saved to the
 * user config as well as shown.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.RealNameActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the real-name status (api/getUserInfo.html): a verified user's name and ID card number are
 * stored and shown, and the form can no longer be sent.
 */
public class StatusTask extends AsyncTask<Void, Void, String> {
	private final RealNameActivity activity;

	public StatusTask(RealNameActivity activity) {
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
		if (reply == null) {
			return;
		}
		try {
			JSONObject root = new JSONObject(reply);
			// optBoolean gives false when success is absent, so such a reply is ignored instead of
			// throwing.
			if (!root.optBoolean("success")) {
				return;
			}
			// Only the first user entry is read. An empty array or a missing field throws
			// JSONException, which is just logged.
			JSONObject user = root.getJSONArray("user").getJSONObject(0);
			if ("1".equals(user.getString("realStatus"))) {
				Map<String, String> values = new HashMap<String, String>();
				values.put("realStatus", "1");
				values.put("realName", user.getString("userRealname"));
				values.put("userIdCardNo", user.getString("userpassportnum"));
				activity.getApp().getUserConfig().saveValues(values);
				RealNameActivity.getNameInput(activity).setText(user.getString("userRealname"));
				RealNameActivity.getNameInput(activity).setEnabled(false);
				RealNameActivity.getIdInput(activity).setText(user.getString("userpassportnum"));
				RealNameActivity.getIdInput(activity).setEnabled(false);
				// The phone row is hidden and the OK button disabled, so a verified user cannot
				// submit again.
				RealNameActivity.getPhoneLayout(activity).setVisibility(View.GONE);
				activity.findViewById(R.id.ok).setEnabled(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
