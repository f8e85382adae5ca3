/*
 * One page request for SelfHongBaoActivity. The constructor snapshots the status filter, page
 * number and session id, and doInBackground posts them. onPostExecute stops both refresh
 * indicators and drops stale replies. It then merges the rows, the more flag and the next page
 * number into the activity.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.SelfHongBaoActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the screen's next page (pageNum) of red packets of its status filter; the first page
 * replaces the rows, later ones add to them. A reply for a tab no longer shown is dropped.
 */
public class HongBaoLoadTask extends AsyncTask<Void, Void, String> {
	private final SelfHongBaoActivity activity;
	private final int status;
	private final Map<String, String> params = new HashMap<String, String>();

	public HongBaoLoadTask(SelfHongBaoActivity activity) {
		this.activity = activity;
		// Kept so the reply can be compared with the filter that is current when it arrives.
		this.status = SelfHongBaoActivity.getStatusFilter(activity);
		params.put("status", String.valueOf(status));
		params.put("page", String.valueOf(activity.pageNum));
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return OkHttpRequest.postForm(SelfHongBaoActivity.getRewardUrl(activity), params);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		PullToRefreshListView listView = SelfHongBaoActivity.getRefreshListView(activity);
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
		// Checked after the refresh indicators are completed, so a dropped reply still stops the
		// spinner.
		if (status != SelfHongBaoActivity.getStatusFilter(activity)) {
			return;
		}
		try {
			JSONObject root = new JSONObject(body);
			if (!root.getBoolean("success")) {
				Toast.makeText(activity, root.getString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			// Set by a pull-down refresh; cleared here so the pages after it append.
			if (SelfHongBaoActivity.isFirstLoad(activity)) {
				SelfHongBaoActivity.getHongBaoList(activity).clear();
				SelfHongBaoActivity.setFirstLoad(activity, false);
			}
			SelfHongBaoActivity.getHongBaoList(activity).addAll(
					Arrays.asList(new Gson().fromJson(root.getJSONArray("dataList").toString(), HongBao[].class)));
			SelfHongBaoActivity.getHongBaoAdapter(activity).notifyDataSetChanged();
			SelfHongBaoActivity.setHasMore(activity, root.getBoolean("more"));
			// Only advanced on success, so a failed page is asked for again; e.g. loading page 1
			// makes the next pull-up request page 2.
			activity.pageNum++;
			SelfHongBaoActivity.refreshLastUpdated(activity);
		} catch (Exception e) {
			// A failed request, unreadable JSON or a missing field all end here.
			Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
