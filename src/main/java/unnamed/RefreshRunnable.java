/*
 * Does nothing when run; the constructor ignores the fragment it is given.
 */
package unnamed;

import com.android.beikejinfu.fragment.SelfCenterFragment;

/**
 * The account tab keeps this Runnable; nothing in the code runs it.
 */
public class RefreshRunnable implements Runnable {
	public RefreshRunnable(SelfCenterFragment fragment) {
	}

	@Override
	public void run() {
	}
}
