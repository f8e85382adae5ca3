/*
 * Fetches the usable balance on a background thread and writes it into the amount field's hint on
 * the main thread. Any failure yields null and leaves the hint unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.RechargeActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's balance, fresh from the server, in the empty amount field.
 */
public class RechargeRefreshTask extends AsyncTask<Void, Void, String> {
	private final RechargeActivity activity;
	private final Map<String, String> params = new HashMap<String, String>();

	public RechargeRefreshTask(RechargeActivity activity) {
		this.activity = activity;
		// The session id is read once at construction, on the calling thread, not in
		// doInBackground.
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/userMoney.html", params)).getString("usableMoney");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String usableMoney) {
		if (usableMoney != null) {
			// Sets the hint rather than the text, so a typed amount is never overwritten.
			RechargeActivity.getAmountEdit(activity).setHint("可用余额：" + usableMoney + "元");
		}
	}
}
