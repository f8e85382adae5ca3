/*
 * Runs off the main thread and posts the typed credentials as a form. It then sends the reply to
 * LoginActivity's result handler as message what 0 with the reply in obj, where LoginResultHandler
 * reads it.
 */
package unnamed;

import com.android.beikejinfu.LoginActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with the name and password typed (api/login.html) and hands the reply (null if the
 * server could not be reached) to the screen's result handler.
 */
public class LoginRunnable implements Runnable {
	private final LoginActivity activity;

	public LoginRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("username", LoginActivity.getUsername(activity));
		form.put("password", LoginActivity.getPassword(activity));
		String reply;
		try {
			reply = OkHttpRequest.postForm("https://www.examplefin.example/api/login.html", form);
		} catch (IOException e) {
			// Only IOException is caught here; null tells the handler that the network failed.
			reply = null;
		}
		LoginActivity.getResultHandler(activity).obtainMessage(0, reply).sendToTarget();
	}
}
