/*
 * Starts GuestActivity from the main activity when the broadcast carries the reason "homekey"; any
 * other reason is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.beikejinfu.guestpassword.GuestActivity;
import com.android.beikejinfu.main.MainActivity;

/**
 * Registered while a gesture password is set: leaving the app with the Home key locks it again.
 */
public class CloseDialogReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	public CloseDialogReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// equals is called on the constant, so a missing extra simply fails the check.
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			activity.startActivity(new Intent(activity, GuestActivity.class));
		}
	}
}
