/*
 * Posts the notice id off the main thread. Once the request has started, every path sends exactly
 * one message, so the handler hears back even when the parse fails.
 */
package unnamed;

import com.android.beikejinfu.notice.NoticeContentActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the text of the screen's notice (its KeyId) and hands it to its handler: what 1 with the
 * text, what 0 with the message.
 */
public class NoticeContentLoadTask implements Runnable {
	private final NoticeContentActivity activity;

	public NoticeContentLoadTask(NoticeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", NoticeContentActivity.getNoticeId(activity));
		// Replaced by the server's msg only when the reply parses and success is false; network
		// and parse failures keep this text.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm("https://www.p2p-platform.example/api/getNoticeContent.html", params));
			if (root.getBoolean("success")) {
				activity.handler.obtainMessage(1, root.getString("content")).sendToTarget();
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		activity.handler.obtainMessage(0, error).sendToTarget();
	}
}
