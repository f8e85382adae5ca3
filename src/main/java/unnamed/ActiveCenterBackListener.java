/*
 * Finishes whichever activity it was given; it holds a plain Activity, so it is not tied to the
 * activity center type.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the activity center: closes the screen.
 */
public class ActiveCenterBackListener implements View.OnClickListener {
	private final Activity activity;

	public ActiveCenterBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
