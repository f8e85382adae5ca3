/*
 * Checks a drawn gesture against the stored one before letting the user back in. onCreate reads
 * the "type" extra into mode, which decides whether stored credentials are used to log in again
 * and how back presses behave. initViews builds the pattern grid in verify mode with the saved
 * gesture and a VerifyPatternCallback. A five-failure, 300-second lockout is enforced through
 * checkLockout, which reads failCount and lockTime. Links at the bottom switch to the login
 * screen, and a double back press can quit the app.
 */
package com.android.beikejinfu.ui.gesture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class GestureVerifyActivity extends Activity implements View.OnClickListener{
	private TextView otherAccountText;//其他账号登陆
	private TextView forgetGestureText;//忘记密码
	private FrameLayout gestureContainer;
	PatternGridView patternView;

	Activity activity;

	TextView tipText;
	/**
	 * Comes from the "type" extra, defaulting to 0. The values -101 and 222 trigger a
	 * stored-credential login; with 1 and 65683, back simply closes the page.
	 */
	int mode; //由Intent的type参数传入

	/**
	 * checkLockout locks input once this reaches 5.
	 */
	long failCount = 0;
	/**
	 * Held in seconds since the epoch, because checkLockout compares it with
	 * currentTimeMillis()/1000.
	 */
	long lockTime = 0;
	/**
	 * Static, so one pending-exit state is shared by every instance of this activity and outlives
	 * any single one.
	 */
	static Boolean exitPending = false;
	private AppContext appContext;

	SharedPerferenceUtils preferences;
	private ImageView userLogo;

	/**
	 * Activity创建
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);

		activity = this;
		ActivityNavigator.enterPage(activity);
		appContext = (AppContext)this.getApplicationContext();
		//得到参数
		mode = getIntent().getIntExtra("type", 0);

		// Must run after mode is read, since initViews checks mode to decide on the
		// stored-credential login.
		initViews();

		bindClickListeners();

		//显示用户头像
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.mine_head)
				.showImageForEmptyUri(R.drawable.mine_head)
				.showImageOnFail(R.drawable.mine_head)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer(Integer.valueOf(R.color.white), 2.0F))
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		preferences= new SharedPerferenceUtils(activity);
		userLogo = (ImageView) findViewById(R.id.user_logo);
		String headImgPath = preferences.getHeadImg();
		// Opened from the start screen before home, where DiscoveryFragment sets the loader up.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// A null or empty path shows mine_head through showImageForEmptyUri, and a failed load
		// shows it too.
		ImageLoader.getInstance().displayImage(headImgPath, userLogo, options);

		//沉浸式状态栏
		if(android.os.Build.VERSION.SDK_INT >= 19){
			setStatusBarTransparent(true, this);
		}
		//沉浸式状态栏
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);
	}
	//沉浸式代码
	@TargetApi(19)
	private void setStatusBarTransparent(boolean transparent, Activity activity) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		if (transparent) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(layoutParams);
	}

	private void initViews() {
		tipText = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);
		otherAccountText = (TextView) findViewById(R.id.text_other_account);
		if(mode==-101||mode==222){
			// appContext is assigned in onCreate before initViews runs, so it is ready here.
			appContext.loginWithStoredCredentials();
		}


		SharedPerferenceUtils sharedPerferenceUtils = new SharedPerferenceUtils(this);
		String gesturePassword = sharedPerferenceUtils.getGesturePassword();//当前保存的密码
		// Verify mode with the saved gesture as the path to compare each drawing against.
		patternView = new PatternGridView(this, true,gesturePassword, new VerifyPatternCallback(this));

		patternView.setParentView(gestureContainer);
	}

	final boolean checkLockout() {
		if (failCount >= 5) {
			// Elapsed seconds since lockTime.
			long pass = System.currentTimeMillis() / 1000 - lockTime;
			if (pass < 300) {
				// Shows the remaining time as minutes and seconds: pass = 75 leaves 225 seconds,
				// shown as 3分45秒.
				ToastUtils.show(activity,(300 - pass) / 60+ "分" + (300 - pass) % 60
						+ "秒以后再次尝试");
				return true;
			} else {
				// Once 300 seconds have passed, the counter resets and the lock is lifted, so this
				// call returns false.
				failCount = 0;
				lockTime = System.currentTimeMillis() / 1000;
			}
		}
		return false;
	}

	private void bindClickListeners() {
		forgetGestureText.setOnClickListener(this);
		otherAccountText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.text_other_account:
				// Opens login with type 55 and closes this page.
				ActivityNavigator.openLoginWithType(this, 55);
				ActivityNavigator.exitPage(activity);
				break;
			case R.id.text_forget_gesture:
				// No exitPage here, so this screen stays underneath the login page.
				ActivityNavigator.openLoginWithType(this, 65683);
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press is handled; repeats and other keys fall
		// through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(mode==1||mode==65683){
				ActivityNavigator.exitPage(this);
				// Returning without calling super keeps the default back handling from also
				// running.
				return false;
			}else{
				handleBackPress();
				return false;
			}
		}

		// Repeats and other keys still reach super.
		return super.onKeyDown(keyCode, event);
	}
	
	private void handleBackPress() {

		// The first press only warns and sets exitPending. A press while it is still true finishes
		// and exits the whole app through ActivityStack.
		if (!exitPending) {
			exitPending = true;
			ToastUtils.show(this, R.string.appexit_msg,3000);

			//延时3秒
			Timer timer = new Timer();
			TimerTask task = new GestureExitResetTask(this);
			// Runs on the Timer's own background thread 3000 ms later.
			timer.schedule(task, 3000);

		} else {
			finish();
			ActivityStack.getInstance().exitApp(this);
		}
	}
}
