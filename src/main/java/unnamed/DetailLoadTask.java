/*
 * Posts the loan id in the background, parses the reply with org.json and Gson, and on the main
 * thread passes either the LoanItem or an error text to the detail activity.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.LoanItemDetailActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the loan of the given id and shows it on the detail screen, or the server's message.
 */
public class DetailLoadTask extends AsyncTask<Long, Void, LoanItem> {
	private final LoanItemDetailActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs those in order, so the
	 * main thread sees the final value.
	 */
	private String error = "网络错误，请稍后重试";

	public DetailLoadTask(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected LoanItem doInBackground(Long... ids) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the first id is used; execute must get at least one, since ids[0] would throw
		// outside the try.
		params.put("id", String.valueOf(ids[0]));
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/borrowDetail.html", params));
			if (root.getBoolean("success")) {
				return new Gson().fromJson(root.getJSONObject("loan").toString(), LoanItem.class);
			}
			// A reply with success false keeps the server's msg; a missing msg or any parse error
			// leaves the default network text.
			error = root.getString("msg");
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(LoanItem item) {
		if (item != null) {
			LoanItemDetailActivity.showDetail(activity, item);
		} else {
			LoanItemDetailActivity.showError(activity, error);
		}
	}
}
