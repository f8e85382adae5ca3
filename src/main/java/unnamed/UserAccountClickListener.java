/*
 * Opens the dialer with the number from UserAccountActivity.getServicePhone as a tel: URI.
 * ACTION_DIAL only fills in the number, and the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.beikejinfu.UserAccountActivity;

/**
 * Dials the service number; nothing in the code attaches it.
 */
public class UserAccountClickListener implements View.OnClickListener {
	private final UserAccountActivity activity;

	public UserAccountClickListener(UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserAccountActivity.getServicePhone(activity))));
	}
}
