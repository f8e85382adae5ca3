/*
 * Finishes the PaymentData screen on any click; it keeps only that activity reference.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.gomoney.PaymentData;

/**
 * Back button of the charge screen: closes the screen.
 */
public class PaymentBackListener implements View.OnClickListener {
	private final PaymentData activity;

	public PaymentBackListener(PaymentData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
