/*
 * Does nothing when run, and its constructor ignores the screen it is given.
 */
package unnamed;

import com.android.beikejinfu.WithdrawActivity;

/**
 * Held by the withdraw screen, which never runs it.
 */
public class WithdrawLoader implements Runnable {
	public WithdrawLoader(WithdrawActivity activity) {
	}

	@Override
	public void run() {
	}
}
