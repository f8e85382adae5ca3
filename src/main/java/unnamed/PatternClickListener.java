/*
 * Delegates to GuestHandler.exit with the gesture screen, the same exit PatternResultListener
 * takes after too many wrong patterns.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.guestpassword.GuestActivity;

/**
 * Confirms "forgot the pattern": logs out to the log-in screen.
 */
public class PatternClickListener implements View.OnClickListener {
	private final GuestActivity activity;

	public PatternClickListener(GuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuestHandler.exit(activity);
	}
}
