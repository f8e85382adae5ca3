/*
 * Meant for a background thread: posts a form request for the first page of type 2 entries to the
 * activity's URL, parses the JSON reply and reports through the activity's handler.
 */
package unnamed;

import com.android.beikejinfu.domain.Notice;
import com.android.beikejinfu.notice.ActiveCenterActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the activities (type 2) for the activity center and hands them to its handler: what 1 with the notices, what 0 with
 * the message.
 */
public class ActiveCenterLoadTask implements Runnable {
	private final ActiveCenterActivity activity;

	public ActiveCenterLoadTask(ActiveCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		params.put("page", "1");
		// Kept when the request, the JSON parse or a missing field throws.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm(ActiveCenterActivity.getUrl(activity), params));
			if (root.getBoolean("success")) {
				Notice[] notices = new Gson().fromJson(root.getJSONArray("dataList").toString(), Notice[].class);
				activity.handler.obtainMessage(1, notices).sendToTarget();
				return;
			}
			// A reply with success false sends the server's msg; if msg itself is missing, the
			// exception leaves the default.
			error = root.getString("msg");
		} catch (Exception e) {
		}
		// Exactly one message is sent per run, because the success path returns before this line.
		activity.handler.obtainMessage(0, error).sendToTarget();
	}
}
