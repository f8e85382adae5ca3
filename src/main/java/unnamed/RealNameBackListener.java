/*
 * Calling finish returns the user to the screen below this one in the task.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.RealNameActivity;

/**
 * Back button of the real-name screen: closes the screen.
 */
public class RealNameBackListener implements View.OnClickListener {
	private final RealNameActivity activity;

	public RealNameBackListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
