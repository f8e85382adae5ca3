/*
 * post runs on the caller's worker thread and blocks on the request; every outcome becomes exactly
 * one message to this handler, which then runs on its looper's thread. The codes pair up per
 * request: sending a code uses CODE_SENT or SEND_FAILED, checking it uses CODE_VERIFIED or FAILED,
 * and registering uses REGISTERED or FAILED.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.RegisterActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Posts the registration screen's forms (from its worker threads) and acts on the replies on the
 * main thread: a sent code starts the countdown, a verified code goes on to register, a
 * registration saves the user and closes the screen, a refusal shows the server's reason.
 */
public class RegisterDataLoader extends Handler {
	/**
	 * The runnables pick these values and handleMessage compares them with msg.what, so each must
	 * stay distinct.
	 */
	static final int CODE_SENT = 1;
	static final int SEND_FAILED = 2;
	static final int CODE_VERIFIED = 3;
	static final int REGISTERED = 4;
	static final int FAILED = 5;

	private final RegisterActivity activity;

	public RegisterDataLoader(RegisterActivity activity) {
		this.activity = activity;
	}

	/** Posts the form; its reply comes back as message success (the reply) or failure (the reason). */
	void post(int success, int failure, String url, Map<String, String> form) {
		try {
			String reply = OkHttpRequest.postForm(url, form);
			JSONObject root = new JSONObject(reply);
			// optBoolean treats a missing or non-boolean success as false, so such a reply goes to
			// the failure branch.
			if (root.optBoolean("success")) {
				obtainMessage(success, reply).sendToTarget();
			} else {
				obtainMessage(failure, root.optString("msg")).sendToTarget();
			}
		} catch (IOException | JSONException e) {
			obtainMessage(failure, "网络错误，请稍后重试").sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CODE_SENT:
			RegisterActivity.startCountdown(activity);
			Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
			break;
		case SEND_FAILED:
			// Re-enables sending so the user can ask again after a failed request.
			RegisterActivity.setCanSendCode(activity, true);
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case CODE_VERIFIED:
			RegisterActivity.startVerify(activity);
			break;
		case REGISTERED:
			// Receives the raw reply text that was posted with REGISTERED.
			RegisterActivity.handleRegisterResponse(activity, (String) msg.obj);
			// callSource 1 means a registration; any other value is taken as a password reset.
			Toast.makeText(activity, RegisterActivity.getCallSource(activity) == 1 ? "注册成功" : "密码已重置",
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case FAILED:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
