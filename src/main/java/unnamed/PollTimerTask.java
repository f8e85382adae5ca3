/*
 * Does nothing when run; the constructor ignores the main screen it is passed.
 */
package unnamed;

import com.android.beikejinfu.main.MainActivity;

import java.util.TimerTask;

/**
 * The main screen's timer task; nothing in the code schedules it.
 */
public class PollTimerTask extends TimerTask {
	public PollTimerTask(MainActivity activity) {
	}

	@Override
	public void run() {
	}
}
