/*
 * Reacts only to what 1002 and ignores everything else. SplashActivity.onDelayElapsed makes the
 * actual choice between the guide and the main screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.SplashActivity;

/**
 * Message 1002, sent a second after the splash opens, moves on to the guide or the main screen.
 */
public class SplashHandler extends Handler {
	private final SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1002) {
			SplashActivity.onDelayElapsed(activity);
		}
	}
}
