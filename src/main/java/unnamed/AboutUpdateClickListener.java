/*
 * Every click builds a fresh UpdateChecker on the activity's helper handler and starts it, so
 * repeated clicks start independent checks whose answers reach that handler.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.AboutUsActivity;

/**
 * Checks for a newer version; the about screen's helper shows the answer.
 */
public class AboutUpdateClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutUpdateClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UpdateChecker(activity, activity.helper).check();
	}
}
