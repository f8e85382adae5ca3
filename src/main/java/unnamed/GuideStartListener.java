/*
 * Start button handler: it calls markNotFirstIn and then openMain, both static helpers of the
 * guide activity.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.GuideActivity;

/**
 * The guide's start button: the guide is not shown again, and the main screen opens.
 */
public class GuideStartListener implements View.OnClickListener {
	private final GuideActivity activity;

	public GuideStartListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuideActivity.markNotFirstIn(activity);
		GuideActivity.openMain(activity);
	}
}
