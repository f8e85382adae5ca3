/*
 * Closes the notice page by finishing its activity on any click; it keeps no other state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a notice's page: closes the screen.
 */
public class NoticeContentBackListener implements View.OnClickListener {
	private final Activity activity;

	public NoticeContentBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
