/*
 * Has an empty run body; the constructor keeps no reference to the registration screen it
 * receives.
 */
package unnamed;

import com.android.beikejinfu.RegisterActivity;

/**
 * The registration screen keeps this Runnable; nothing in the code runs it (the captcha is made
 * on the device).
 */
public class RegisterCaptchaRunnable implements Runnable {
	public RegisterCaptchaRunnable(RegisterActivity activity) {
	}

	@Override
	public void run() {
	}
}
