/*
 * ACTION_DIAL opens the dialer with RealNameActivity's hotline filled in and leaves the call
 * itself to the user, so no call permission is needed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.beikejinfu.RealNameActivity;

/**
 * Dials the customer service hotline.
 */
public class HotlineClickListener implements View.OnClickListener {
	private final RealNameActivity activity;

	public HotlineClickListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + RealNameActivity.getHotline(activity))));
	}
}
