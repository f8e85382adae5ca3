/*
 * Receives GesturePathView callbacks for the gesture screen. Wrong patterns are counted in this
 * listener instance, so the count starts over only when a new listener is made.
 */
package unnamed;

import android.widget.Toast;

import com.android.beikejinfu.guestpassword.GuestActivity;
import com.android.beikejinfu.ui.gesture.GesturePathView;

/**
 * The gesture lock's check: the right pattern unlocks; a wrong one is shown for a second, and the
 * fifth wrong one logs out to the log-in screen.
 */
public class PatternResultListener implements GesturePathView.Callback {
	private static final int MAX_WRONG = 5;

	private final GuestActivity activity;
	private int wrong;

	public PatternResultListener(GuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternInput(String pattern) {
	}

	@Override
	public void onPatternCorrect() {
		activity.finish();
	}

	@Override
	public void onPatternWrong() {
		activity.showWrongPassword();
		GuestActivity.getPatternView(activity).setResetDelay(1000);
		// The pre-increment counts this attempt first, so the fifth wrong pattern makes wrong
		// equal to 5, which reaches MAX_WRONG and exits.
		if (++wrong >= MAX_WRONG) {
			Toast.makeText(activity, "错误次数过多，请重新登录", Toast.LENGTH_SHORT).show();
			GuestHandler.exit(activity);
		}
	}
}
