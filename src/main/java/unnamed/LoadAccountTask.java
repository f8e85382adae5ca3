/*
 * Fetches the account summary for the logged-in user and hands it to SelfCenterFragment.
 * onPreExecute raises the fragment's refreshing flag. onPostExecute lowers that flag and ends the
 * scroll view's refresh before it looks at the result, so the refresh stops on failure too. A null
 * body shows a network toast, a reply without success shows its msg, and a successful reply passes
 * its account object to applyAccountInfo.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.fragment.SelfCenterFragment;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the logged-in user's account figures (api/account.html) into the account tab and ends its
 * pull-down refresh.
 */
public class LoadAccountTask extends AsyncTask<Void, Void, String> {
	private final SelfCenterFragment fragment;
	private final WZDApplication app;

	public LoadAccountTask(SelfCenterFragment fragment) {
		this.fragment = fragment;
		// Read from the host activity at construction, so the fragment must be attached when the
		// task is built.
		this.app = (WZDApplication) SelfCenterFragment.getHostActivity(fragment).getApplicationContext();
	}

	@Override
	protected void onPreExecute() {
		fragment.refreshing = true;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", app.getConfigStore().get("userId"));
		form.put("state", "1");
		form.put("jsessionid", app.getSessionId());
		try {
			return OkHttpRequest.postForm(SelfCenterFragment.getAccountUrl(fragment), form);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		fragment.refreshing = false;
		SelfCenterFragment.getScrollView(fragment).finishRefresh();
		if (result == null) {
			Toast.makeText(app, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject root = new JSONObject(result);
			if (root.optBoolean("success")) {
				fragment.applyAccountInfo(root.getJSONObject("account"));
			} else {
				Toast.makeText(app, root.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
