/*
 * Fetches the help list with an empty form post, parses dataList into Help objects with Gson and
 * reports through the activity's handler.
 */
package unnamed;

import com.android.beikejinfu.domain.Help;
import com.android.beikejinfu.help.HelpActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the help topics and hands them to the help list's handler: what 1 with the topics, what 0
 * with the message.
 */
public class HelpLoader implements Runnable {
	private final HelpActivity activity;

	public HelpLoader(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Kept as the message unless the server says success is false and supplies its own msg.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm(HelpActivity.getListUrl(activity), new HashMap<String, String>()));
			if (root.getBoolean("success")) {
				Help[] helps = new Gson().fromJson(root.getJSONArray("dataList").toString(), Help[].class);
				activity.handler.obtainMessage(1, helps).sendToTarget();
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		// Every failure, including a missing msg, falls through to here with the current error
		// text.
		activity.handler.obtainMessage(0, error).sendToTarget();
	}
}
