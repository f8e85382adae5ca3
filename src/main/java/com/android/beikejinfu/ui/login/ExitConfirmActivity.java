/*
 * FragmentActivity with BaseActivity's background-time check plus a double back press to exit.
 * onStop saves the time in seconds once the app leaves the foreground. On resume after that, a
 * logged-in user who was away too long is sent to gesture verify (type 222) or the account login
 * (params 44). A first back press sets exitPending and schedules ExitResetTask to clear it after 3
 * seconds; a second press before then finishes and exits the app.
 */
package com.android.beikejinfu.ui.login;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.TimeUtils;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Same background/resume check as BaseActivity, with the double back press to leave the app.
 */
public class ExitConfirmActivity extends FragmentActivity {
	/**
	 * Static, so it is shared by all instances of this class and is separate from the flags in
	 * SimpleExitActivity and GestureVerifyActivity.
	 */
	static Boolean exitPending = false;
	private SharedPerferenceUtils preferences;
	private AppContext appContext;
	/**
	 * Per instance; only this activity's own onStop can clear it.
	 */
	public boolean isForeground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplicationContext();
		preferences = new SharedPerferenceUtils(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records the time only when no process of this package is in the foreground, not on moves
		// between the app's own screens.
		if (!isAppInForeground()) {
			isForeground = false;
			Logger.info("App 进入后台！");
			preferences.setBackTime(System.currentTimeMillis() / 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isForeground) {
			isForeground = true;
			Logger.info("App 被唤醒！");
			// 处理程序被唤醒后的逻辑代码
			if (appContext.isLoggedIn()
					&& !TimeUtils.isRecent(preferences.getBackTime())) {
				Logger.debug("App 被唤醒！"
						+ (System.currentTimeMillis() - preferences
								.getBackTime()) + "秒");
				// A saved gesture password chooses gesture verify; otherwise the account login
				// opens.
				if (preferences.getIsGesturePassword()) {
					ActivityNavigator.openGestureVerify(this, 222);
				} else {
					Intent intent = new Intent(
							"com.android.beikejinfu.ui.AccountLoginActivity");
					intent.putExtra("params", 44);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}

			}
		}
	}

	/**
	 * 程序是否在前台运行
	 */
	public boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am
				.getRunningAppProcesses();
		// A null process list counts as background.
		if (runningAppProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
			if (runningAppProcessInfo.processName.equals(packageName)
					&& runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats are not filtered, so holding back can reach the second-press branch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		// Returns false for every key without calling super, so no key reaches the default
		// handling.
		return false;
	}

	private void handleBackPress() {

		if (!exitPending) {
			exitPending = true;
			ToastUtils.show(this, R.string.appexit_msg, 3000);

			// 延时3秒
			Timer timer = new Timer();
			TimerTask task = new ExitResetTask(this);
			// Runs on the Timer's background thread after 3000 ms.
			timer.schedule(task, 3000);

		} else {
			finish();
			ActivityStack.getInstance().exitApp(this);
		}

	}
}
