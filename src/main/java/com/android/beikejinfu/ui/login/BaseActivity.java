/*
 * Base activity that records when the app leaves the foreground and asks a logged-in user to
 * verify again when they come back after time away. onStop stores the background time in seconds
 * once no process of this package is in the foreground. On this instance's next onResume,
 * TimeUtils.isRecent decides whether to open gesture verify with type 222 or the account login
 * with params 44. Subclasses also get title, right-button and back helpers.
 */
package com.android.beikejinfu.ui.login;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.TimeUtils;

import java.util.List;

/**
 * 基类Activity
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Per instance, so only an activity that was itself stopped as the app went to the background
	 * runs the wake-up check on its resume.
	 */
	public boolean isForeground = true;
	public AppContext appContext;
	public SharedPerferenceUtils preferences;//SharedPreferences工具类实例

	/**
	 * Activity创建
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext=(AppContext)getApplicationContext();
		preferences=new SharedPerferenceUtils(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A single back press closes the page; repeats go to super.
			ActivityNavigator.exitPage(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The view argument is ignored; the signature fits an android:onClick binding.
	 */
	public void goBack(View view){
		ActivityNavigator.exitPage(this);
	}

	/**
	 * 标题栏初始化
	 */
	public void setHeaderTitle(String title){
		// The layout must contain include_title, or titleView is null here.
		TextView titleView=(TextView)findViewById(R.id.include_title);
		titleView.setText(title);
	}

	/**
	 * 标题栏右侧按钮
	 */
	public void setRightButton(String rightButtonName, View.OnClickListener listener){
		TextView view = (TextView)findViewById(R.id.right_text);
		view.setText(rightButtonName);
		view.setOnClickListener(listener);

	}

	/**
	 * 程序进入后台
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// onStop also runs when switching between the app's own activities; this check makes sure
		// the time is only recorded when the app as a whole has left the foreground.
		if (!isAppInForeground()) {
			isForeground=false;
			Logger.info("App 进入后台！");
			//同步当前时间
			preferences.setBackTime(System.currentTimeMillis()/1000);
		}
	}

	/**
	 * 程序进入前端
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!isForeground) {
			isForeground=true;
			Logger.info("App 被唤醒！");
			//处理程序被唤醒后的逻辑代码
			if(appContext.isLoggedIn()&&!TimeUtils.isRecent(preferences.getBackTime())){
				Logger.debug("App 被唤醒！"+(System.currentTimeMillis()-preferences.getBackTime())+"秒");
				// Users with a gesture password go to gesture verify; the rest go to the account
				// login, started by intent action.
				if(preferences.getIsGesturePassword()){
					ActivityNavigator.openGestureVerify(this,222);
				}else{
					Intent intent=new Intent("com.android.beikejinfu.ui.AccountLoginActivity");
					intent.putExtra("params",44);
					// SINGLE_TOP reuses the login activity if it is already on top instead of
					// stacking a second copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}

			}
		}
	}

	/**
	 * 程序是否在前端运行，返回true则表示在前端运行
	 */
	public boolean isAppInForeground(){
		ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName=getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

		// A null process list counts as not in the foreground.
		if (runningAppProcesses == null){
			return false;
		}else{
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses){
				// Matching on process name equal to the package name means other processes of the
				// app are not counted.
				if (runningAppProcessInfo.processName.equals(packageName)
						&& runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
					return true;
				}
			}
		}
		return false;
	}


}
