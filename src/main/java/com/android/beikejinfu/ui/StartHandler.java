/*
 * Routes the launch screen when a message arrives. MSG_MAIN opens gesture verification, passing
 * -101, when a gesture password is set, and otherwise opens home; MSG_GUIDE opens the guide.
 */
package com.android.beikejinfu.ui;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.utils.ActivityNavigator;

class StartHandler extends Handler {

	final StartActivity activity;

	StartHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case StartActivity.MSG_MAIN:
			if (activity.prefUtils.getIsGesturePassword()) {
				ActivityNavigator.openGestureVerify(activity.activity, -101);
			} else {
				ActivityNavigator.openHome(activity.activity);
			}
			break;
		case StartActivity.MSG_GUIDE:
			ActivityNavigator.openGuide(activity.activity);
			break;
		}
		// finish runs after every message, including what values neither case matches, so the
		// start screen closes on the first message handled.
		activity.finish();
	}

}
