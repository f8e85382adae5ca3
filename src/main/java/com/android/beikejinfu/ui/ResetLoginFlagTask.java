/*
 * When the timer fires, clears the static AccountLoginActivity.exitPending flag, which all
 * instances share. It runs on the Timer's thread, not the UI thread.
 */
package com.android.beikejinfu.ui;

import java.util.TimerTask;

class ResetLoginFlagTask extends TimerTask {

	final AccountLoginActivity activity;

	ResetLoginFlagTask(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AccountLoginActivity.exitPending = false;
	}

}
