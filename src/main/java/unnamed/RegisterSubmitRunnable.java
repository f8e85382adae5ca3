/*
 * Posts the phone and the texted code through RegisterDataLoader.post on the worker thread; a
 * refusal or a network error arrives as FAILED and only shows a toast, leaving the form as typed.
 */
package unnamed;

import com.android.beikejinfu.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The form's first step on the server: checks the texted code (api/VerificationCode.html); a
 * right code goes on to RegisterActivity.startVerify.
 */
public class RegisterSubmitRunnable implements Runnable {
	private final RegisterActivity activity;

	public RegisterSubmitRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phone", RegisterActivity.getPhoneNumber(activity));
		form.put("code", RegisterActivity.getSmsCode(activity));
		activity.dataLoader.post(RegisterDataLoader.CODE_VERIFIED, RegisterDataLoader.FAILED,
				RegisterActivity.getVerifyUrl(activity), form);
	}
}
