/*
 * Waits one second on its own thread, then sends message 1 to the owning SmsLoginActivity's
 * handler, which masks the password again. If the thread is interrupted while sleeping, no message
 * is sent.
 */
package com.android.beikejinfu.ui.login;

class  DelayedSendThread extends Thread {
	final SmsLoginActivity owner;
	DelayedSendThread(SmsLoginActivity smsLoginActivity) {
		owner = smsLoginActivity;
	}
	@Override
	public void run() {
		try {
			sleep(1000);
			owner.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
