/*
 * TimerTask that runs 3 seconds after the first back press and clears ExitConfirmActivity's static
 * exitPending, so the next press warns again.
 */
package com.android.beikejinfu.ui.login;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final ExitConfirmActivity owner;

	ExitResetTask(ExitConfirmActivity exitConfirmActivity) {
		owner = exitConfirmActivity;
	}

	@Override
	public void run() {
		// The field is static, so this resets the flag for every instance.
		owner.exitPending = false;
	}
};
