/*
 * Finishes the GuestActivity it was built with; no result is set here before finishing.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.guestpassword.GuestActivity;

/**
 * The gesture lock's cancel button (shown when it was opened with flag false): closes the lock.
 */
public class CancelClickListener implements View.OnClickListener {
	private final GuestActivity activity;

	public CancelClickListener(GuestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
