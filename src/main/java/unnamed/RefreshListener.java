/*
 * Keeps the page index on the screen and moves it before each request, because the task reads the
 * page to load when it is constructed. A pull-up is guarded by hasMore and by a loadingMore flag
 * that stays set until the task ends, so two next-page loads never overlap.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ListView;

import com.android.beikejinfu.MyHongbaoSelectActivity;
import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages the red packet list: a refresh loads page 1 in place of the rows, a load at the end the
 * next page after them, while the server says more follow.
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MyHongbaoSelectActivity activity;

	public RefreshListener(MyHongbaoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset before the task is built, since PageTask reads the index in its constructor.
		MyHongbaoSelectActivity.setPageIndex(activity, 1);
		new PageTask(true).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Completing the footer here ends the pull-up gesture when no request is made.
		if (!MyHongbaoSelectActivity.isHasMore(activity) || MyHongbaoSelectActivity.isLoadingMore(activity)) {
			MyHongbaoSelectActivity.getRefreshList(activity).onPullUpRefreshComplete();
			return;
		}
		MyHongbaoSelectActivity.setLoadingMore(activity, true);
		// For example, an index of 3 becomes 4 and page 4 is requested; if that fails, the catch
		// below sets it back to 3.
		MyHongbaoSelectActivity.setPageIndex(activity, MyHongbaoSelectActivity.getPageIndex(activity) + 1);
		new PageTask(false).execute();
	}

	private class PageTask extends AsyncTask<Void, Void, JSONObject> {
		private final boolean refresh;
		private final Map<String, String> params = new HashMap<String, String>();

		PageTask(boolean refresh) {
			this.refresh = refresh;
			params.put("page", String.valueOf(MyHongbaoSelectActivity.getPageIndex(activity)));
			params.put("jsessionid", activity.getApp().getSessionId());
		}

		@Override
		protected JSONObject doInBackground(Void... args) {
			try {
				return new JSONObject(OkHttpRequest.postForm(MyHongbaoSelectActivity.getUrl(activity), params));
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(JSONObject root) {
			// A null root throws at getJSONArray and lands in the catch with the network-error
			// text; a reply without dataList shows the server's msg instead.
			try {
				HongBao[] page = new Gson().fromJson(root.getJSONArray("dataList").toString(), HongBao[].class);
				if (refresh) {
					// The rows are cleared only after the new page has parsed, so a failed refresh
					// keeps the old list.
					MyHongbaoSelectActivity.getRewards(activity).clear();
				}
				MyHongbaoSelectActivity.getRewards(activity).addAll(Arrays.asList(page));
				MyHongbaoSelectActivity.getAdapter(activity).notifyDataSetChanged();
				MyHongbaoSelectActivity.setHasMore(activity, root.getBoolean("more"));
			} catch (Exception e) {
				DialogHelper.showMessage(activity, root == null ? "网络错误，请稍后重试" : root.optString("msg"));
				if (!refresh) {
					MyHongbaoSelectActivity.setPageIndex(activity, MyHongbaoSelectActivity.getPageIndex(activity) - 1);
				}
			}
			// Runs after both success and failure, so the indicator and the loadingMore flag are
			// always released.
			if (refresh) {
				MyHongbaoSelectActivity.getRefreshList(activity).onPullDownRefreshComplete();
				MyHongbaoSelectActivity.updateRefreshTime(activity);
			} else {
				MyHongbaoSelectActivity.setLoadingMore(activity, false);
				MyHongbaoSelectActivity.getRefreshList(activity).onPullUpRefreshComplete();
			}
		}
	}
}
