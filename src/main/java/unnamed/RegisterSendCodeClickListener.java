/*
 * Only forwards the click to the screen's sendVerificationCode; this listener holds no state of
 * its own.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RegisterActivity;

/**
 * Asks for a texted code for the phone typed.
 */
public class RegisterSendCodeClickListener implements View.OnClickListener {
	private final RegisterActivity activity;

	public RegisterSendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendVerificationCode();
	}
}
