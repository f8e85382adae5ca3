/*
 * Has an empty onClick; the constructor keeps no reference to the registration screen it receives.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RegisterActivity;

/**
 * The registration screen keeps this listener; nothing in the code attaches it (the captcha
 * picture is bound through @OnClick).
 */
public class RegisterImageClickListener implements View.OnClickListener {
	public RegisterImageClickListener(RegisterActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
