/*
 * Closes the balance screen when its back button is tapped, by finishing the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.UserInfoActivity;

/**
 * Back button of the balance screen: closes the screen.
 */
public class UserInfoBackListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	public UserInfoBackListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
