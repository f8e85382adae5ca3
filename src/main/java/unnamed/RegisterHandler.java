/*
 * Receives RegisterCountdownTask's ticks on the main thread, with the remaining seconds in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.RegisterActivity;

/**
 * Shows the countdown on the code button; at zero the timer stops and the button may send again.
 */
public class RegisterHandler extends Handler {
	private final RegisterActivity activity;

	public RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 > 0) {
			RegisterActivity.getCodeButton(activity).setText(msg.arg1 + "秒后重发");
		} else {
			RegisterActivity.getTimer(activity).cancel();
			// Reset to 60 so the next countdown starts full; together with the task's
			// pre-decrement, the button shows 59 down to 1.
			activity.countdownSeconds = 60;
			RegisterActivity.resetCodeButton(activity);
		}
	}
}
