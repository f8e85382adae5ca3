/*
 * BaseActivity variant whose back key warns on the first press and quits the app through
 * ActivityStack on a second press within 3 seconds. After those 3 seconds, SimpleExitResetTask
 * clears the static flag.
 */
package com.android.beikejinfu.ui.login;

import android.view.KeyEvent;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.R;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SimpleExitActivity extends BaseActivity {
	static Boolean exitPending = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}

		// Returns false for every key without calling super, so BaseActivity's onKeyDown, which
		// closes the page, never runs.
		return false;
	}

	private void handleBackPress() {

		if (!exitPending) {
			exitPending = true;
			ToastUtils.show(this, R.string.appexit_msg, 3000);

			// 延时3秒
			Timer timer = new Timer();
			TimerTask task = new SimpleExitResetTask(this);
			timer.schedule(task, 3000);

		} else {
			finish();
			ActivityStack.getInstance().exitApp(this);
		}

	}
}
