/*
 * Runs on the worker thread that PaymentSubmitListener starts, so the blocking post stays off the
 * main thread. It reads the amount and password fields, posts them with the session id, and always
 * ends by sending exactly one message to the screen's handler.
 */
package unnamed;

import com.android.beikejinfu.gomoney.PaymentData;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders the charge with the pay password and hands the reply to the screen's PaymentHandler:
 * what 1 with the order for the payment gateway, what 0 with the message.
 */
public class PaymentRunnable implements Runnable {
	private final PaymentData activity;

	public PaymentRunnable(PaymentData activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("amount", PaymentData.getAmountEdit(activity).getText().toString());
		params.put("payPassword", PaymentData.getPasswordEdit(activity).getText().toString());
		params.put("jsessionid", activity.getApp().getSessionId());
		// Default message; it stays when the request or the parse throws, and the server's msg
		// replaces it on a refusal.
		String error = "网络错误，请稍后重试";
		try {
			JSONObject root = new JSONObject(OkHttpRequest.postForm(PaymentData.getChargeUrl(activity), params));
			if (root.getBoolean("success")) {
				PaymentData.getHandler(activity).obtainMessage(1, root).sendToTarget();
				// Returning here keeps the failure message below from also being sent.
				return;
			}
			error = root.getString("msg");
		} catch (Exception e) {
		}
		PaymentData.getHandler(activity).obtainMessage(0, error).sendToTarget();
	}
}
