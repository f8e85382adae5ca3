/*
 * Generic back handler for any Activity; it only calls finish on the screen it was given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the red packet list: closes the screen.
 */
public class HongBaoBackListener implements View.OnClickListener {
	private final Activity activity;

	public HongBaoBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
