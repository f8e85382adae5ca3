/*
 * Starts RegisterActivity over the log-in screen with callSource 1, the value that
 * RegisterDataLoader treats as a new registration rather than a password reset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.beikejinfu.LoginActivity;
import com.android.beikejinfu.RegisterActivity;

/**
 * Opens registration (callSource 1) from the log-in screen.
 */
public class RegisterClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		intent.putExtra("callSource", 1);
		activity.startActivity(intent);
	}
}
