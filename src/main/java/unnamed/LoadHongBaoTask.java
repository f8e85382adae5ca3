/*
 * Fetches the first page of the user's reward list and rebuilds the invest screen's packet list
 * from it. doInBackground turns dataList into HongBao objects with Gson. onPostExecute replaces
 * the activity's list contents, clears the picked names, zeroes the amount and installs a fresh
 * HongBaoAdapter2, so no earlier check state survives.
 */
package unnamed;

import android.os.AsyncTask;

import com.android.beikejinfu.InvestActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's red packets that can still be used into the invest screen's list; what was
 * picked before is dropped.
 */
public class LoadHongBaoTask extends AsyncTask<Void, Void, HongBao[]> {
	private final InvestActivity activity;
	private final Map<String, String> params = new HashMap<String, String>();

	public LoadHongBaoTask(InvestActivity activity) {
		this.activity = activity;
		params.put("page", "1");
		params.put("jsessionid", activity.getApp().getSessionId());
	}

	@Override
	protected HongBao[] doInBackground(Void... args) {
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm("https://www.lending.example/api/getRewardList.html", params));
			return new Gson().fromJson(root.getJSONArray("dataList").toString(), HongBao[].class);
		} catch (Exception e) {
			// Any failure, including a reply with no dataList, yields an empty array, so the list
			// is emptied rather than left as it was.
			return new HongBao[0];
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(HongBao[] hongBaos) {
		InvestActivity.getHongBaoList(activity).clear();
		InvestActivity.getHongBaoList(activity).addAll(Arrays.asList(hongBaos));
		InvestActivity.getItemNames(activity).clear();
		InvestActivity.setAmount(activity, 0);
		InvestActivity.setListAdapter(activity, new HongBaoAdapter2(activity, R.layout.hongbao_item2,
				InvestActivity.getHongBaoList(activity), 14.0f));
		InvestActivity.getListView(activity).setAdapter(InvestActivity.getListAdapter(activity));
	}
}
