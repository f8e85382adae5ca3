/*
 * Captures the record type and page number when created, posts them off the main thread, and
 * merges the reply into the screen's list on the main thread. The screen's firstLoad flag, set by
 * a pull-down refresh, decides whether the old rows are cleared, and pageNum advances only after a
 * page has been added.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.android.beikejinfu.domain.SelfInvestR;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.SelfInvestRecordActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the screen's next page (pageNum) of investment records of its record type; the first page
 * replaces the rows, later ones add to them. A reply for a tab no longer shown is dropped.
 */
public class RecordLoadTask extends AsyncTask<Void, Void, String> {
	private final SelfInvestRecordActivity activity;
	private final int recordType;
	private final Map<String, String> params = new HashMap<String, String>();

	public RecordLoadTask(SelfInvestRecordActivity activity) {
		this.activity = activity;
		// Captured now so that onPostExecute can tell whether the user changed tab while the
		// request ran.
		this.recordType = SelfInvestRecordActivity.getRecordType(activity);
		params.put("type", String.valueOf(recordType));
		params.put("page", String.valueOf(activity.pageNum));
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return OkHttpRequest.postForm(SelfInvestRecordActivity.getInvestUrl(activity), params);
		} catch (Exception e) {
			// A null body reaches onPostExecute, where parsing it throws and the catch shows the
			// network-error toast.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		PullToRefreshListView listView = SelfInvestRecordActivity.getRefreshListView(activity);
		// Both indicators are completed first, even for a reply that is dropped, so neither stays
		// spinning.
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
		if (recordType != SelfInvestRecordActivity.getRecordType(activity)) {
			return;
		}
		try {
			JSONObject root = new JSONObject(body);
			if (!root.getBoolean("success")) {
				Toast.makeText(activity, root.getString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			// The rows are cleared here, when the reply arrives, not at pull-down time, so the old
			// rows stay visible during the request and a failed refresh keeps them.
			if (SelfInvestRecordActivity.isFirstLoad(activity)) {
				SelfInvestRecordActivity.getRecordList(activity).clear();
				SelfInvestRecordActivity.setFirstLoad(activity, false);
			}
			SelfInvestRecordActivity.getRecordList(activity).addAll(
					Arrays.asList(new Gson().fromJson(root.getJSONArray("dataList").toString(), SelfInvestR[].class)));
			SelfInvestRecordActivity.getRecordAdapter(activity).notifyDataSetChanged();
			SelfInvestRecordActivity.setHasMore(activity, root.getBoolean("more"));
			// Advanced only on success: loading page 2 moves pageNum to 3, while a failure leaves
			// it at 2 so the same page is asked for again.
			activity.pageNum++;
			SelfInvestRecordActivity.refreshLastUpdated(activity);
		} catch (Exception e) {
			Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
