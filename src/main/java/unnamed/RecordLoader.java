/*
 * Runs on a worker thread. It posts the loan's baseId with page 1, adds the parsed InvestRecords
 * to the screen's list, and then messages RecordHandler, which dismisses the loading dialog in
 * either case.
 */
package unnamed;

import com.android.beikejinfu.InvestRecordActivity;
import com.android.beikejinfu.domain.InvestRecord;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the first page of the loan's investment records into the screen's list, then tells its
 * RecordHandler: what 1 loaded, what 0 with the message.
 */
public class RecordLoader implements Runnable {
	private final InvestRecordActivity activity;

	public RecordLoader(InvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("baseId", String.valueOf(InvestRecordActivity.getBaseId(activity)));
		params.put("page", "1");
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm(InvestRecordActivity.getUrl(activity), params));
			if (root.getBoolean("success")) {
				InvestRecord[] records = new Gson().fromJson(root.getJSONArray("dataList").toString(), InvestRecord[].class);
				// The records are appended to whatever the list already holds, and this happens
				// before the message so that setupList sees them.
				InvestRecordActivity.getRecords(activity).addAll(Arrays.asList(records));
				InvestRecordActivity.getHandler(activity).sendEmptyMessage(1);
				return;
			}
			// If msg itself is missing, getString throws and the default message is kept.
			error = root.getString("msg");
		} catch (Exception e) {
		}
		InvestRecordActivity.getHandler(activity).obtainMessage(0, error).sendToTarget();
	}
}
