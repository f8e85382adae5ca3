/*
 * Passes the click to GuestHandler.exit together with the gesture screen it was built for; the
 * logging out happens there.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.guestpassword.GuestActivity;

/**
 * "Switch user": logs out to the log-in screen.
 */
public class SwitchUserClickListener implements View.OnClickListener {
	private final GuestActivity activity;

	public SwitchUserClickListener(GuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuestHandler.exit(activity);
	}
}
