/*
 * Runs on the looper it was built on and turns PaymentRunnable's reply into either a dialog or the
 * gateway screen. For what 1 it copies the order's fields onto the shared PaymentData before it
 * starts GoMoney, so the screen still holds them after the gateway returns.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.gomoney.GoMoney;
import com.android.beikejinfu.gomoney.PaymentData;

import org.json.JSONObject;

/**
 * Opens the payment gateway's page (GoMoney) for the charge ordered (what 1), or shows the message.
 */
public class PaymentHandler extends Handler {
	private final PaymentData activity;

	public PaymentHandler(PaymentData activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what, such as PaymentRunnable's 0, carries a String message in obj.
		if (msg.what != 1) {
			DialogHelper.showMessage(activity, (String) msg.obj);
			return;
		}
		JSONObject order = (JSONObject) msg.obj;
		// optString does not throw on a missing key, so a partial order still opens the gateway.
		activity.merchantAccount = order.optString("merchantaccount");
		activity.payData = order.optString("data");
		activity.encryptKey = order.optString("encryptkey");
		// orderId is kept on the screen only; the intent below does not carry it.
		activity.orderId = order.optString("orderId");
		Intent intent = new Intent(activity, GoMoney.class);
		intent.putExtra("merchantaccount", activity.merchantAccount);
		intent.putExtra("data", activity.payData);
		intent.putExtra("encryptkey", activity.encryptKey);
		activity.startActivity(intent);
	}
}
