/*
 * Builds the phone and callSource form on the worker thread and hands it to the screen's
 * RegisterDataLoader.post, which blocks until the reply arrives.
 */
package unnamed;

import com.android.beikejinfu.RegisterActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a code to the phone (api/GetVerificationCode.html): for a new account
 * (callSource 1) or a password reset (0).
 */
public class RegisterSendCodeRunnable implements Runnable {
	private final RegisterActivity activity;

	public RegisterSendCodeRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phone", RegisterActivity.getPhoneNumber(activity));
		form.put("callSource", String.valueOf(RegisterActivity.getCallSource(activity)));
		// Success starts the countdown through CODE_SENT; failure uses SEND_FAILED, which
		// re-enables the send button instead of only showing a toast.
		activity.dataLoader.post(RegisterDataLoader.CODE_SENT, RegisterDataLoader.SEND_FAILED,
				RegisterActivity.getCodeUrl(activity), form);
	}
}
