/*
 * Toggles the screen's shared layout on each tap.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.gomoney.PaymentData;

/**
 * A tap on the payment row shows or hides the charge's input fields.
 */
public class PaymentLayoutListener implements View.OnClickListener {
	private final PaymentData activity;

	public PaymentLayoutListener(PaymentData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any state but VISIBLE, INVISIBLE included, becomes VISIBLE; VISIBLE becomes GONE, so the
		// hidden fields take no space.
		activity.layout.setVisibility(activity.layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
