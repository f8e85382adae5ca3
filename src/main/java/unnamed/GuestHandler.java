/*
 * Logs out from the gesture-lock screen. exit posts the session id on a new thread and then,
 * whether or not the request succeeded, sends message 0 to the activity's handler. That handler
 * clears the stored login and gesture password and swaps to the log-in screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.LoginActivity;
import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.guestpassword.GuestActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Leaving the gesture lock for another log-in: once the session has ended on the server
 * (api/exit.html), the login and the gesture password are forgotten and the log-in screen opens.
 */
public class GuestHandler extends Handler {
	private final GuestActivity activity;

	public GuestHandler(GuestActivity activity) {
		this.activity = activity;
	}

	static void exit(final GuestActivity activity) {
		final Map<String, String> form = new HashMap<String, String>();
		form.put("jsessionid", ((WZDApplication) activity.getApplicationContext()).getSessionId());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An IOException is only printed, so the local logout happens even when the
					// server is unreachable.
					OkHttpRequest.postForm(GuestActivity.getExitUrl(activity), form);
				} catch (IOException e) {
					e.printStackTrace();
				}
				GuestActivity.getHandler(activity).sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	public void handleMessage(Message msg) {
		Map<String, String> session = new HashMap<String, String>();
		session.put("isLogin", "0");
		session.put("jSessionId", "");
		((WZDApplication) activity.getApplicationContext()).getConfigStore().putValues(session);
		// commit writes synchronously, so the gesture password is gone before the log-in screen
		// starts.
		GuestActivity.getPrefs(activity).edit().remove("pw").remove("firstgpw").putBoolean("gpw_flag", false).commit();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
