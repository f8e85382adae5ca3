/*
 * The constructor ignores the activity and run does nothing, so starting this task has no effect.
 */
package unnamed;

import com.android.beikejinfu.selfcenter.MyYuEActivity;

/**
 * The balance screen's loader; nothing starts it (its amounts come with the intent).
 */
public class MyYuELoadTask implements Runnable {
	public MyYuELoadTask(MyYuEActivity activity) {
	}

	@Override
	public void run() {
	}
}
