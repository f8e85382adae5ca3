/*
 * Shows a confirm dialog whose answer goes to the activity's pattern listener, and stores the
 * returned dialog on the activity.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.guestpassword.GuestActivity;

/**
 * "Forgot the pattern": asks whether to log in again instead.
 */
public class ForgotClickListener implements View.OnClickListener {
	private final GuestActivity activity;

	public ForgotClickListener(GuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuestActivity.setDialog(activity, DialogHelper.showConfirmDialog(activity,
				GuestActivity.getPatternListener(activity), "忘记手势密码需要重新登录，是否继续？"));
	}
}
