/*
 * The constructor and onClick are both empty, and the activity argument is not kept.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.LoginActivity;

/**
 * The log-in screen's logo; tapping it does nothing.
 */
public class LogoClickListener implements View.OnClickListener {
	public LogoClickListener(LoginActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
