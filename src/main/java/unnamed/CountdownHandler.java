/*
 * Every message, whatever its what, triggers one updateCountdown on the detail activity; the tick
 * timing depends only on who sends the messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.LoanItemDetailActivity;

/**
 * Each message is one tick of the detail screen's countdown.
 */
public class CountdownHandler extends Handler {
	private final LoanItemDetailActivity activity;

	public CountdownHandler(LoanItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoanItemDetailActivity.updateCountdown(activity);
	}
}
