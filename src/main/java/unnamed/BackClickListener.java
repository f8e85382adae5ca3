/*
 * Finishes the activity it was built with, so the system returns to the screen below it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the help list: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
