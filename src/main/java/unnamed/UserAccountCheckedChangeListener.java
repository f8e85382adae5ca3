/*
 * Passes the switch's new state straight to UserAccountActivity.setInteractive. Checking makes the
 * screen interactive, and unchecking turns that off again.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.beikejinfu.UserAccountActivity;

/**
 * Makes the account screen interactive while its switch is on; nothing in the code attaches it.
 */
public class UserAccountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final UserAccountActivity activity;

	public UserAccountCheckedChangeListener(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		UserAccountActivity.setInteractive(activity, isChecked);
	}
}
