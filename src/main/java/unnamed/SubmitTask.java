/*
 * Posts the name, ID number and phone that SubmitListener stored in the activity, plus the session
 * id, from a background thread. On the UI thread it opens HtmlActivity with the returned page, or
 * toasts an error when nothing came back.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.beikejinfu.HtmlActivity;
import com.android.beikejinfu.RealNameActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the name and ID card number to the escrow account opening (tfApi/toRegister.html) and
 * shows the page it answers; the status is read again when the screen comes back.
 */
public class SubmitTask extends AsyncTask<Void, Void, String> {
	private final RealNameActivity activity;

	public SubmitTask(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("name", RealNameActivity.getRealName(activity));
		form.put("idNo", RealNameActivity.getIdNumber(activity));
		form.put("phone", RealNameActivity.getPhoneNumber(activity));
		form.put("jsessionid", activity.getApp().getSessionId());
		try {
			return OkHttpRequest.postForm(RealNameActivity.getRegisterUrl(activity), form);
		} catch (IOException e) {
			// An IOException becomes null, which onPostExecute treats as a network error.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String page) {
		// No page opens in this case, and the form stays as the user left it.
		if (page == null) {
			Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("title", "实名认证");
		intent.putExtra("data", page);
		// rurl carries the register URL after OkHttpRequest.rewrite, and the page body goes in
		// data.
		intent.putExtra("rurl", OkHttpRequest.rewrite(RealNameActivity.getRegisterUrl(activity)));
		activity.startActivity(intent);
	}
}
