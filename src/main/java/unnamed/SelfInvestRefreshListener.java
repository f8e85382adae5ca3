/*
 * Pages the investment record list through state it shares with MyShouZhiDetailActivity:
 * startPage, the load flag, the has-next flag, the record list and the adapter. A pull-down resets
 * startPage to 1 and sets the load flag, so the next result replaces the rows. A pull-up loads
 * only when the last reply said more pages follow. Each LoadTask posts in the background, then on
 * the UI thread appends rows, advances startPage and refreshes the list.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.android.beikejinfu.domain.SelfInvestR;
import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.MyShouZhiDetailActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The investment record list's refresh: from the first page, or at the end the next page while
 * more follow. Its "simble" "0" lists the settled holdings (type 1), else those being repaid (type 2).
 */
public class SelfInvestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MyShouZhiDetailActivity activity;

	public SelfInvestRefreshListener(MyShouZhiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// This must happen before the task is built, because LoadTask's constructor copies
		// startPage into its parameters.
		activity.startPage = 1;
		MyShouZhiDetailActivity.setLoadFlag(activity, true);
		new LoadTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (MyShouZhiDetailActivity.isHasNextFlag(activity)) {
			new LoadTask().execute();
		} else {
			// There are no more pages, so the pull-up spinner ends without a request.
			MyShouZhiDetailActivity.getRefreshList(activity).onPullUpRefreshComplete();
		}
	}

	/** Loads page startPage; the first page replaces the rows, later ones add to them. */
	private class LoadTask extends AsyncTask<Void, Void, String> {
		private final Map<String, String> params = new HashMap<String, String>();

		/**
		 * The parameters are captured here on the UI thread, so a later change to startPage does
		 * not alter a request already built.
		 */
		LoadTask() {
			params.put("type", "0".equals(MyShouZhiDetailActivity.getAdapter(activity).recordType) ? "1" : "2");
			params.put("page", String.valueOf(activity.startPage));
			params.put("jsessionid", activity.getApp().getSessionId());
		}

		@Override
		protected String doInBackground(Void... args) {
			try {
				return OkHttpRequest.postForm(MyShouZhiDetailActivity.getUrl(activity), params);
			} catch (Exception e) {
				// A null body makes parsing fail in onPostExecute, which ends in its catch and the
				// network error toast.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String body) {
			PullToRefreshListView listView = MyShouZhiDetailActivity.getRefreshList(activity);
			// Both spinners stop first, so neither keeps running whatever the reply holds.
			listView.onPullDownRefreshComplete();
			listView.onPullUpRefreshComplete();
			try {
				JSONObject root = new JSONObject(body);
				if (!root.getBoolean("success")) {
					Toast.makeText(activity, root.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				// The flag is cleared only after a successful reply. A failed first-page load
				// therefore keeps the old rows until the next success replaces them.
				if (MyShouZhiDetailActivity.isLoadFlag(activity)) {
					MyShouZhiDetailActivity.getInvestRecords(activity).clear();
					MyShouZhiDetailActivity.setLoadFlag(activity, false);
				}
				MyShouZhiDetailActivity.getInvestRecords(activity).addAll(
						Arrays.asList(new Gson().fromJson(root.getJSONArray("dataList").toString(), SelfInvestR[].class)));
				MyShouZhiDetailActivity.getAdapter(activity).notifyDataSetChanged();
				MyShouZhiDetailActivity.setHasNextFlag(activity, root.getBoolean("more"));
				// startPage advances only on success. For example, after page 1 loads it becomes
				// 2, and the next pull-up asks for page 2.
				activity.startPage++;
				MyShouZhiDetailActivity.refreshList(activity);
			} catch (Exception e) {
				Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
