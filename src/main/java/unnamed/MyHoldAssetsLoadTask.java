/*
 * Runs off the main thread and posts the user id, page number and session id to the activity's
 * URL. It sends the body to MyHoldAssetsHandler as message what 1.
 */
package unnamed;

import com.android.beikejinfu.selfcenter.MyHoldAssetsActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the held assets of the screen's user and hands the reply to its handler (null if it did
 * not arrive).
 */
public class MyHoldAssetsLoadTask implements Runnable {
	private final MyHoldAssetsActivity activity;

	public MyHoldAssetsLoadTask(MyHoldAssetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", MyHoldAssetsActivity.getUserId(activity));
		params.put("pageNo", String.valueOf(MyHoldAssetsActivity.getPageNo(activity)));
		params.put("jsessionid", activity.getApp().getSessionId());
		// Left null when the request fails, so the handler's parse fails and it shows its network
		// error.
		String body = null;
		try {
			body = OkHttpRequest.postForm(MyHoldAssetsActivity.getUrl(activity), params);
		} catch (Exception e) {
		}
		MyHoldAssetsActivity.getHandler(activity).obtainMessage(1, body).sendToTarget();
	}
}
