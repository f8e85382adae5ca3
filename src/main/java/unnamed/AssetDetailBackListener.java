/*
 * Finishes the activity passed in at construction, so the system returns to the screen below it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the asset detail list: closes the screen.
 */
public class AssetDetailBackListener implements View.OnClickListener {
	private final Activity activity;

	public AssetDetailBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
