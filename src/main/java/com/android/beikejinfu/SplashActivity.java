/*
 * Shows a splash screen, records the screen size, and after a one-second delay sends the user
 * either to GuideActivity on first launch or to MainActivity. prepareStartup reads the
 * first-launch flag from the "first_pref" file and posts message 1002 to SplashHandler with a 1000
 * ms delay. It also makes sure an app folder exists on external storage and saves the screen size.
 * The handler later calls back through onDelayElapsed.
 */
package com.android.beikejinfu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.WindowManager;

import com.android.beikejinfu.main.MainActivity;
import com.android.beikejinfu.utils.ChannelUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.util.HashMap;

import unnamed.SplashHandler;

public class SplashActivity extends BaseActivity {

	private boolean isFirstIn = false;

	/**
	 * Public and static, set in onCreate from the default display so that other classes can read
	 * them.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	private Handler delayHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		prepareStartup();
		AnalyticsConfig.setChannel(ChannelUtils.getChannel(getApp()));
		AnalyticsConfig.enableEncrypt(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void prepareStartup() {
		SharedPreferences preferences = getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		// Defaults to true, so a missing key counts as a first launch; this class never writes the
		// key.
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		// isFirstIn is already set before this delayed message is posted, so navigateNext always
		// sees the stored value.
		delayHandler.sendEmptyMessageDelayed(1002, 1000);

		String folderPath = Environment.getExternalStorageDirectory().getPath() + "/examplefin";
		File folder = new File(folderPath);
		if (!folder.exists()) {
			folder.mkdir();
		}

		reportScreenSize();
	}

	private void openMain() {
		Intent intent = new Intent(SplashActivity.this,
				MainActivity.class);
		startActivity(intent);
		// Finishing keeps the splash screen out of the back stack, so Back from the next screen
		// does not return here.
		SplashActivity.this.finish();
	}

	public static void onDelayElapsed(SplashActivity self) {
		self.navigateNext();
	}

	private void navigateNext() {
		if (isFirstIn) {
			openGuide();
		} else {
			openMain();
		}
	}

	private void openGuide() {
		Intent intent = new Intent(SplashActivity.this,
				GuideActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
	}



	public void reportScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// These locals shadow the static fields, which keep their values from onCreate. The values
		// are saved as strings, so 1080 becomes "1080".
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		HashMap<String, String> sharedPrefsMap = new HashMap<String, String>();
		sharedPrefsMap.put("screenWidth", "" + screenWidth);
		sharedPrefsMap.put("screenHeight", "" + screenHeight);
		getApp().getPreferenceStore().putValues(sharedPrefsMap);
	}


}
