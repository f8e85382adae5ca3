/*
 * Drives paging of the asset detail list: pull-down resets to page 1 and marks a first load,
 * pull-up loads the next page only while the last reply said more rows follow. Both start a
 * LoadTask, which captures pageNum and the session id when built, posts them in the background
 * and, on the main thread, merges the rows into the activity's list and adapter. pageNum and the
 * first-load and has-more flags live on the activity and are shared by every task.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.android.beikejinfu.domain.TotalAsset;
import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.TotalAssetDetailActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The asset detail's refresh: from the first page, or at the end the next page while more follow.
 */
public class AssetDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final TotalAssetDetailActivity activity;

	public AssetDetailRefreshListener(TotalAssetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset before the task is built, because LoadTask reads pageNum in its constructor.
		activity.pageNum = 1;
		// Makes the reply clear the old rows instead of appending, so the list is replaced only
		// once the new page has arrived.
		TotalAssetDetailActivity.setFirstLoad(activity, true);
		new LoadTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (TotalAssetDetailActivity.isHasMore(activity)) {
			new LoadTask().execute();
		} else {
			// With no more pages, the pull-up indicator is completed without a request.
			TotalAssetDetailActivity.getRefreshListView(activity).onPullUpRefreshComplete();
		}
	}

	/** Loads page pageNum; the first page replaces the rows, later ones add to them. */
	private class LoadTask extends AsyncTask<Void, Void, String> {
		private final Map<String, String> params = new HashMap<String, String>();

		LoadTask() {
			// Captured now, so a later change of pageNum does not alter this request.
			params.put("page", String.valueOf(activity.pageNum));
			params.put("jsessionid", activity.getApp().getSessionId());
		}

		@Override
		protected String doInBackground(Void... args) {
			try {
				return OkHttpRequest.postForm(TotalAssetDetailActivity.getAccountUrl(activity), params);
			} catch (Exception e) {
				// A failed request yields null; the JSON parse in onPostExecute then throws and
				// shows the network-error toast.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String body) {
			PullToRefreshListView listView = TotalAssetDetailActivity.getRefreshListView(activity);
			// Both indicators are completed whichever direction started the load, before any early
			// return.
			listView.onPullDownRefreshComplete();
			listView.onPullUpRefreshComplete();
			try {
				JSONObject root = new JSONObject(body);
				if (!root.getBoolean("success")) {
					Toast.makeText(activity, root.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				if (TotalAssetDetailActivity.isFirstLoad(activity)) {
					TotalAssetDetailActivity.getAssetList(activity).clear();
					TotalAssetDetailActivity.setFirstLoad(activity, false);
				}
				TotalAssetDetailActivity.getAssetList(activity).addAll(
						Arrays.asList(new Gson().fromJson(root.getJSONArray("dataList").toString(), TotalAsset[].class)));
				TotalAssetDetailActivity.getAssetAdapter(activity).notifyDataSetChanged();
				TotalAssetDetailActivity.setHasMore(activity, root.getBoolean("more"));
				// Advances only on success, e.g. after page 1 loads it is 2 for the next pull-up;
				// a failed page is requested again with the same number.
				activity.pageNum++;
				TotalAssetDetailActivity.refreshLastUpdated(activity);
			} catch (Exception e) {
				Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
