/*
 * Sends the phone, code, password, invite code and callSource in one form through
 * RegisterDataLoader.post. Success arrives as REGISTERED with the raw reply, and failure as FAILED
 * with the reason.
 */
package unnamed;

import com.android.beikejinfu.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified form's last step (api/register.html): registers the phone (callSource 1) or sets
 * its new password (0); the server logs the user in, and the reply is saved like a log-in.
 */
public class RegisterVerifyRunnable implements Runnable {
	private final RegisterActivity activity;

	public RegisterVerifyRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phone", RegisterActivity.getPhoneNumber(activity));
		form.put("code", RegisterActivity.getSmsCode(activity));
		form.put("password", RegisterActivity.getPassword(activity));
		// The invite code comes straight from the input field and is trimmed here; the other
		// values come through the screen's getters.
		form.put("inviteCode", RegisterActivity.getInviteCodeInput(activity).getText().toString().trim());
		// The same callSource later picks the toast shown on success.
		form.put("callSource", String.valueOf(RegisterActivity.getCallSource(activity)));
		activity.dataLoader.post(RegisterDataLoader.REGISTERED, RegisterDataLoader.FAILED,
				RegisterActivity.getRegisterUrl(activity), form);
	}
}
