/*
 * Runs off the main thread. It posts a form with the screen's user id, request state and session
 * id to the screen's URL. It then always sends exactly one message, what 0, carrying the reply
 * text or null, to the screen's UserInfoHandler.
 */
package unnamed;

import com.android.beikejinfu.UserInfoActivity;
import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the balances of the account the screen was opened for (api/account.html) and hands the
 * reply (null if the server could not be reached) to the screen's handler.
 */
public class UserInfoLoader implements Runnable {
	private final UserInfoActivity activity;

	public UserInfoLoader(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", String.valueOf(UserInfoActivity.getUserId(activity)));
		form.put("state", String.valueOf(UserInfoActivity.getRequestState(activity)));
		form.put("jsessionid", ((WZDApplication) activity.getApplicationContext()).getSessionId());
		String reply;
		try {
			reply = OkHttpRequest.postForm(UserInfoActivity.getRequestUrl(activity), form);
		} catch (IOException e) {
			reply = null;
		}
		UserInfoActivity.getUserInfoHandler(activity).obtainMessage(0, reply).sendToTarget();
	}
}
