/*
 * Closes the account screen when its back button is tapped, by finishing the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.UserAccountActivity;

/**
 * Back button of the account screen: closes the screen.
 */
public class UserAccountBackClickListener implements View.OnClickListener {
	private final UserAccountActivity activity;

	public UserAccountBackClickListener(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
