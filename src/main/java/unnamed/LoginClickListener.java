/*
 * Forwards the click, together with the clicked view, to LoginActivity.clickListenerLoginView, so
 * the button and the log-in area share one log-in path.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.LoginActivity;

/**
 * The log-in button: the same as tapping the log-in area.
 */
public class LoginClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clickListenerLoginView(v);
	}
}
