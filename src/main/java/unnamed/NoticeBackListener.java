/*
 * Finishes the activity it was given on any click, which returns to the previous screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the notice list: closes the screen.
 */
public class NoticeBackListener implements View.OnClickListener {
	private final Activity activity;

	public NoticeBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
