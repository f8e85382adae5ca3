/*
 * A TimerTask that clears GestureVerifyActivity's static exitPending flag when its Timer fires; it
 * stores owner, but run touches only that static flag.
 */
package com.android.beikejinfu.ui.gesture;

import java.util.TimerTask;

class GestureExitResetTask extends TimerTask {
	final GestureVerifyActivity owner;

	GestureExitResetTask(GestureVerifyActivity gestureVerifyActivity) {
		owner = gestureVerifyActivity;
	}

	@Override
	public void run() {
		// Runs on the Timer thread 3000 ms after the first press and disarms exit through the
		// static flag.
		GestureVerifyActivity.exitPending = false;
	}
}
