/*
 * Runs on the timer's thread, so it only decrements the shared countdownSeconds and leaves the
 * button to RegisterHandler.
 */
package unnamed;

import com.android.beikejinfu.RegisterActivity;

import java.util.TimerTask;

/**
 * Counts the seconds until another code may be asked for, once a second.
 */
public class RegisterCountdownTask extends TimerTask {
	private final RegisterActivity activity;

	public RegisterCountdownTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Pre-decrement: counting from 60, the first tick sends 59 in arg1.
		activity.countdownHandler.obtainMessage(0, --activity.countdownSeconds, 0).sendToTarget();
	}
}
