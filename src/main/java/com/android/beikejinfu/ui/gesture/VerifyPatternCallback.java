/*
 * Passes GesturePathView's verify outcomes to GestureVerifyActivity, reading and writing its mode,
 * failCount, lockTime, patternView and tipText directly. Both outcomes ask checkLockout first and
 * stop when it returns true, so while it does even a correct pattern does nothing.
 */
package com.android.beikejinfu.ui.gesture;

import android.content.Intent;

import com.android.beikejinfu.utils.ActivityNavigator;

/**
 * Checks the drawn pattern against the stored one. Success goes on by mode: 1 closes with
 * result 99 ("result" = "success"), 65683 opens the pattern editor, 222 returns to the page it
 * locked, others open home (ActivityNavigator.openByType). Five failures lock input for 300 s.
 */
class VerifyPatternCallback implements GesturePathView.Callback {

	final GestureVerifyActivity activity;

	VerifyPatternCallback(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternInput(String pattern) {
	}

	@Override
	public void onPatternCorrect() {
		if (activity.checkLockout()) {
			return;
		}
		switch (activity.mode) {
		case 1:
			activity.setResult(99, new Intent().putExtra("result", "success"));
			ActivityNavigator.exitPage(activity);
			break;
		case 65683:
			ActivityNavigator.openGestureEdit(activity, 65683);
			ActivityNavigator.exitPage(activity);
			break;
		case 222:
			ActivityNavigator.exitPage(activity);
			break;
		default:
			ActivityNavigator.openByType(activity, activity.mode);
			break;
		}
	}

	@Override
	public void onPatternWrong() {
		// Called before the lockout check, so it runs on every wrong pattern, locked or not.
		activity.patternView.setResetDelay(1000L);
		if (activity.checkLockout()) {
			return;
		}
		activity.failCount++;
		if (activity.failCount >= 5) {
			// The lock start is stored in seconds, not milliseconds.
			activity.lockTime = System.currentTimeMillis() / 1000;
		}
		// Remaining tries are 5 minus failCount: after the second failure the text says 3, after
		// the fifth 0.
		activity.tipText.setText("密码错误，还可以再输入" + (5 - activity.failCount) + "次");
	}
}
