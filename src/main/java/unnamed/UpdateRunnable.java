/*
 * Builds an UpdateChecker from the main screen and its updateHandler, and starts one check each
 * time it runs.
 */
package unnamed;

import com.android.beikejinfu.main.MainActivity;

/**
 * The main screen's update check thread.
 */
public class UpdateRunnable implements Runnable {
	private final MainActivity activity;

	public UpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new UpdateChecker(activity, activity.updateHandler).check();
	}
}
