/*
 * Pull-to-refresh handler for the account log. Both directions run the inner LoadTask, which reads
 * the activity's startPage and loadFlag and writes back the rows, the next-page flag and the
 * advanced page. Pull-down resets startPage to 1 and raises loadFlag so the reply replaces the
 * rows. Pull-up loads the following page only while the last reply said more.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.android.beikejinfu.domain.InvestInfo;
import com.android.beikejinfu.lib.ui.PullToRefreshBase;
import com.android.beikejinfu.lib.ui.PullToRefreshListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.selfcenter.InvestListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The account log's refresh: from the first page, or at the end the next page while more follow.
 */
public class InvestListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final InvestListActivity activity;

	public InvestListRefreshListener(InvestListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.startPage = 1;
		InvestListActivity.setLoadFlag(activity, true);
		new LoadTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (InvestListActivity.isHasNextFlag(activity)) {
			new LoadTask().execute();
		} else {
			// Completes the pull at once when no page is left, so the footer stops.
			InvestListActivity.getRefreshList(activity).onPullUpRefreshComplete();
		}
	}

	/** Loads page startPage; the first page replaces the rows, later ones add to them. */
	private class LoadTask extends AsyncTask<Void, Void, String> {
		private final Map<String, String> params = new HashMap<String, String>();

		LoadTask() {
			// Captured at construction, so the page is the one current when the pull happened.
			params.put("page", String.valueOf(activity.startPage));
			params.put("jsessionid", activity.getApp().getSessionId());
		}

		@Override
		protected String doInBackground(Void... args) {
			try {
				return OkHttpRequest.postForm(InvestListActivity.getUrl(activity), params);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(String body) {
			PullToRefreshListView listView = InvestListActivity.getRefreshList(activity);
			listView.onPullDownRefreshComplete();
			// Both indicators are completed first, whatever the reply holds.
			listView.onPullUpRefreshComplete();
			try {
				JSONObject root = new JSONObject(body);
				if (!root.getBoolean("success")) {
					Toast.makeText(activity, root.getString("msg"), Toast.LENGTH_SHORT).show();
					return;
				}
				ArrayList<InvestInfo> infos = InvestListActivity.getInvestInfos(activity);
				if (InvestListActivity.isLoadFlag(activity)) {
					infos.clear();
					InvestListActivity.setLoadFlag(activity, false);
				}
				JSONArray list = root.getJSONArray("dataList");
				for (int i = 0; i < list.length(); i++) {
					JSONObject o = list.getJSONObject(i);
					// Each entry needs type, deal_time, operate_money and total_money; the fourth
					// and fifth arguments are left null.
					infos.add(new InvestInfo(o.getString("type"), o.getString("deal_time"), o.getString("operate_money"), null, null,
							o.getString("total_money")));
				}
				InvestListActivity.getAdapter(activity).notifyDataSetChanged();
				InvestListActivity.setHasNextFlag(activity, root.getBoolean("more"));
				// Advanced only after a successful page; e.g. loading page 1 makes the next
				// pull-up ask for page 2.
				activity.startPage++;
				InvestListActivity.refreshList(activity);
			} catch (Exception e) {
				// Any exception, such as a failed request or a missing field, ends here.
				Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
