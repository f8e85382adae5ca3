/*
 * Posts an investment in the loan shown on InvestActivity and opens the reply in HtmlActivity. The
 * constructor reads the loan id, the amount field, the picked packet names and the session id on
 * the calling thread, so the form is fixed before the task starts. doInBackground posts that form.
 * onPostExecute either shows a network error or passes the returned page and the rewritten request
 * address to the web page screen.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.InvestActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Invests the typed amount in the loan with the red packets picked: the escrow's payment page
 * for it opens in the web page screen.
 */
public class InvestTask extends AsyncTask<Void, Void, String> {
	private static final String URL = "https://www.lending.example/tfApi/toInvest.html";
	private final InvestActivity activity;
	private final Map<String, String> params = new HashMap<String, String>();

	public InvestTask(InvestActivity activity) {
		this.activity = activity;
		params.put("id", String.valueOf(InvestActivity.getLoanId(activity)));
		params.put("money", InvestActivity.getAmountEdit(activity).getText().toString());
		// Packet names are joined with commas, so [a, b] gives "a,b", and picking none gives an
		// empty string.
		params.put("redpacks", TextUtils.join(",", InvestActivity.getItemNames(activity)));
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return OkHttpRequest.postForm(URL, params);
		} catch (Exception e) {
			// Any failure, network or otherwise, becomes null, which onPostExecute turns into the
			// error dialog.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String page) {
		if (page == null) {
			DialogHelper.showMessage(activity, "网络错误，请稍后重试");
			return;
		}
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("title", "投资");
		intent.putExtra("data", page);
		intent.putExtra("rurl", OkHttpRequest.rewrite(URL));
		activity.startActivity(intent);
	}
}
