/*
 * TimerTask run 3 seconds after the first back press in SimpleExitActivity; it resets the static
 * exitPending so a later press warns again.
 */
package com.android.beikejinfu.ui.login;

import java.util.TimerTask;

class SimpleExitResetTask extends TimerTask {
	final SimpleExitActivity owner;

	SimpleExitResetTask(SimpleExitActivity simpleExitActivity) {
		owner = simpleExitActivity;
	}

	@Override
	public void run() {
		owner.exitPending = false;
	}
};
