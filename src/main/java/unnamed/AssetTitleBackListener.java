package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the asset summary: closes the screen.
 */
public class AssetTitleBackListener implements View.OnClickListener {
	private final Activity activity;

	public AssetTitleBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
