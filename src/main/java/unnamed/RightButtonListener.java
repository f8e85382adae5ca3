/*
 * Logs the user out from the account tab. The click reads the session id on the UI thread, then a
 * background thread posts it to the fragment's exit URL. Control then returns to the UI thread,
 * which clears the stored login and switches tabs. The local reset runs whether or not the post
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.fragment.SelfCenterFragment;
import com.android.beikejinfu.main.MainActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The account tab's "退出": ends the session on the server (api/exit.html), forgets the login and
 * goes back to the first tab.
 */
public class RightButtonListener implements View.OnClickListener {
	private final SelfCenterFragment fragment;

	public RightButtonListener(SelfCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Activity activity = SelfCenterFragment.getHostActivity(fragment);
		final WZDApplication app = (WZDApplication) activity.getApplicationContext();
		final Map<String, String> form = new HashMap<String, String>();
		form.put("jsessionid", app.getSessionId());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					OkHttpRequest.postForm(SelfCenterFragment.getExitUrl(fragment), form);
				} catch (IOException e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This runs even when the server could not be reached, so the device
						// forgets the login in every case.
						Map<String, String> session = new HashMap<String, String>();
						session.put("isLogin", "0");
						session.put("jSessionId", "");
						app.getConfigStore().putValues(session);
						((MainActivity) activity).switchToHomeFragment(3);
					}
				});
			}
		}).start();
	}
}
