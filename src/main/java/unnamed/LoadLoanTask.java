/*
 * Makes two posts with the same loan id and session form, one for the user's money and one for the
 * loan detail. It writes both amounts, each with a yuan suffix, into InvestActivity's balance and
 * limit fields.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.InvestActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's balance and what remains to invest in the loan, both fresh from the server.
 */
public class LoadLoanTask extends AsyncTask<Void, Void, String[]> {
	private final InvestActivity activity;
	private final Map<String, String> params = new HashMap<String, String>();

	public LoadLoanTask(InvestActivity activity) {
		this.activity = activity;
		params.put("id", String.valueOf(InvestActivity.getLoanId(activity)));
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected String[] doInBackground(Void... args) {
		try {
			JSONObject money = new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/userMoney.html", params));
			JSONObject loan = new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/borrowDetail.html", params));
			// Index 0 is usableMoney and index 1 is the loan's availableAmount, and onPostExecute
			// relies on that order.
			return new String[] { money.getString("usableMoney"), loan.getJSONObject("loan").getString("availableAmount") };
		} catch (Exception e) {
			// If either call or either parse fails, nothing is shown and both fields keep their
			// old text.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		if (result != null) {
			InvestActivity.getBalanceText(activity).setText(result[0] + "元");
			InvestActivity.getMaxLimitText(activity).setText(result[1] + "元");
		}
	}
}
