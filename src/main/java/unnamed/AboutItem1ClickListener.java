/*
 * Opens the dialer with the activity's phone string as a tel: URI; ACTION_DIAL only fills in the
 * number and places no call, so no call permission is needed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.beikejinfu.AboutUsActivity;

/**
 * The about screen's first item: dials the service number.
 */
public class AboutItem1ClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutItem1ClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AboutUsActivity.getPhoneString(activity))));
	}
}
