/*
 * Hosts the main screen. It holds four fragments in one layout, shows only one at a time, and is
 * driven by a FragmentIndicator tab bar. On create it reads the app version, resets the stored
 * session to logged out, and starts an update check. If a gesture password is saved, it also
 * registers a receiver and opens the gesture screen. The selected tab is saved on pause and
 * restored on start, unless a return from login asks for the home tab. It also downloads an APK to
 * external storage with progress shown in a dialog, then hands the file to the system installer.
 */
package com.android.beikejinfu.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.beikejinfu.LoginActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.WZDApplication;
import com.android.beikejinfu.fragment.FragmentIndicator;
import com.android.beikejinfu.guestpassword.GuestActivity;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CloseDialogReceiver;
import unnamed.FragmentIndicatorInterface;
import unnamed.MainClickListener;
import unnamed.PageSwitchHelper;
import unnamed.PollTimerTask;
import unnamed.TabIndicateListener;
import unnamed.TabSwitchHelper;
import unnamed.UpdateChecker;
import unnamed.UpdateHandler;
import unnamed.UpdateRunnable;

public class MainActivity extends FragmentActivity implements
		FragmentIndicatorInterface {

	/**
	 * Static, so the array can be reached without an instance. initFragments refills it each time
	 * onCreate runs.
	 */
	public static Fragment[] fragments;
	public static boolean enableUpdateCheck = true;
	private String updateUrl;
	public static boolean enableLoginCheck = true;
	public static boolean enableNotice = true;
	private SharedPreferences preferences;

	private static boolean sessionFlag = false;
	private static boolean pendingFlag = false;
	private String accountLogUrl;

	public int currentTab = 0;
	public boolean resetTabOnStart = false;

	public TabSwitchHelper fragmentHelper = new TabSwitchHelper(this);
	public PageSwitchHelper pageHelper = new PageSwitchHelper(this);

	private long lastBackPress = 0;

	/**
	 * Static accessors that take an instance, so other classes can read these private fields.
	 */
	public static String getAccountLogUrl(MainActivity activity) {
		return activity.accountLogUrl;
	}

	public static String getUpdateUrl(MainActivity activity) {
		return activity.updateUrl;
	}

	/**
	 * 检测更新线程
	 */
	Runnable updateRunnable = new UpdateRunnable(this);

	public Handler updateHandler = new UpdateHandler(this);

	public AlertDialog updateDialog;

	Timer timer = new Timer();
	TimerTask timerTask = new PollTimerTask(this);

	private Thread downloadThread;

	private String versionName;
	private String versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取当前版本号
		try {
			// If the package lookup fails, the text falls back to a string resource.
			versionText = "当前版本：v" + this.getCurrentVersion();
		} catch (Exception e) {
			versionText = getString(R.string.kong_hao_int);
			Log.d("AboutUsActivity", " Failed To Get Current Version");
			e.printStackTrace();
		}
		// 载入本地配置
		initLocalUrl();
		setContentView(R.layout.activity_main);
		initFragments(0);

		UpdateChecker updateChecker = new UpdateChecker(this, updateHandler);
		updateChecker.check();

		// Every create resets the session in the config store to logged out, with an empty session
		// id.
		Map<String, String> session = new HashMap<String, String>();
		session.put("isLogin", "0");
		session.put("jSessionId", "");
		((WZDApplication) this.getApplicationContext()).getConfigStore().putValues(
				session);
		preferences = this.getSharedPreferences(this.getString(R.string.perf),
				Context.MODE_PRIVATE);
		// The "gpw_flag" preference marks a saved gesture password. When it is set, the
		// close-dialogs receiver is registered before the gesture screen is launched over this
		// one.
		boolean gesturePasswordSet = preferences.getBoolean("gpw_flag", false);
		if (gesturePasswordSet) {
			Log.d("Login", "login success");
			registerCloseReceiver();
			startActivity(new Intent(this, GuestActivity.class));
		}

		this.checkUpdate();

	}

	public View.OnClickListener clickListener = new MainClickListener(this);

	/*
	 * 初始化页面地址
	 */
	public void initLocalUrl() {
		accountLogUrl = "https://www.lender.example/api/accountLog.html";
		Log.d("MainActivity", "Get Local Url ");
	}

	private void initFragments(int position) {
		// Fragments are looked up from the layout, not created. All four are hidden and only the
		// one at position is shown, so position must be 0 to 3.
		fragments = new Fragment[4];
		fragments[0] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_home);
		fragments[1] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_invest);
		fragments[2] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_msg);
		fragments[3] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_setting);
		getSupportFragmentManager().beginTransaction()
				.hide(fragments[0]).hide(fragments[1]).hide(fragments[2])
				.hide(fragments[3]).show(fragments[position]).commit();

		FragmentIndicator indicator = (FragmentIndicator) this
				.findViewById(R.id.FragmentIndicator);
		indicator.setFragmentIndicatorInterface(this);
		indicator.setOnIndicateListener(new TabIndicateListener(this));
	}

	@Override
	protected void onResume() {
		Log.d("MainActivity", "resume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A return from login forces the home tab once. The flag is cleared on every start, so
		// later starts restore the saved tab.
		if (resetTabOnStart) {
			currentTab = 0;
		}
		resetTabOnStart = false;
		Log.d("MainActivity", "start, last id:" + currentTab + ",cur id:"
				+ FragmentIndicator.selectedIndex);
		getSupportFragmentManager().beginTransaction()
				.hide(fragments[0]).hide(fragments[1]).hide(fragments[2])
				.hide(fragments[3]).show(fragments[currentTab]).commit();
		FragmentIndicator.setIndicator(currentTab);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("MainActivity", "pause cur id:" + FragmentIndicator.selectedIndex);
		// Saving the tab bar's selection here lets onStart show the same fragment again.
		currentTab = FragmentIndicator.selectedIndex;
	}

	@Override
	public boolean isLoggedIn() {
		return ((WZDApplication) this.getApplicationContext()).isLoggedIn();
	}

	@Override
	public void goToLogin() {
		this.startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void markReturnFromLogin() {
		resetTabOnStart = true;
	}

	@Override
	public void checkUpdate() {
		// The update check runs on its own thread, and only for a logged-in user.
		if (this.isLoggedIn()) {
			downloadThread = new Thread(updateRunnable);
			downloadThread.start();
		}
	}

	public void switchToHomeFragment(int fragmentIndex) {
		getSupportFragmentManager().beginTransaction()
				.hide(fragments[fragmentIndex]).show(fragments[0]).commit();
		FragmentIndicator.setIndicator(0);
		// onStart is called directly on the home fragment so that its start logic runs again.
		fragments[0].onStart();
	}

	public void registerCloseReceiver() {
		IntentFilter closeFilter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeDialogReceiver, closeFilter);
	}

	public static void setSessionFlag(boolean flag) {
		sessionFlag = flag;
	}

	public static void setPendingFlag(boolean flag) {
		pendingFlag = flag;
	}

	/**
	 * As a field initializer, the receiver exists from construction, before onCreate can call
	 * registerCloseReceiver.
	 */
	private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms exit. A press at 10000 ms shows the toast and stores
			// 10000. One at 11500 is 1500 ms later, so the activity finishes and the process
			// exits. One at 12500 would toast again and restart the window. Because lastBackPress
			// starts at 0, the first press always toasts.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			// Back presses are consumed in both branches and never reach the default handling.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// 当前版本
	private String getCurrentVersion() throws PackageManager.NameNotFoundException {
		PackageInfo info = this.getPackageManager().getPackageInfo(
				this.getPackageName(), 0);
		return info.versionName;
	}

	/**
	 * 下载文件
	 * 
	 * @param path
	 *            地址
	 * @param dialog
	 *            提示框
	 * @throws IOException
	 */
	public File downloadApk(String path, ProgressDialog dialog)
			throws IOException {
		// Returns null when external storage is not mounted, so callers must handle a null file.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The path goes through OkHttpRequest.rewrite before the connection opens. The timeout
			// covers connecting only.
			URL url = new URL(OkHttpRequest.rewrite(path));
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5000); // 超时时间
			int len = connection.getContentLength();
			// The dialog's range is the reported content length, and progress is the running byte
			// total after each read of up to 1024 bytes. With full reads, 2500 bytes report 1024,
			// 2048, then 2500.
			dialog.setMax(len);
			InputStream in = connection.getInputStream();
			// Written to the external storage root, with versionName in the file name.
			File file = new File(Environment.getExternalStorageDirectory(),
					"lendapp.v" + versionName + ".apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(in);
			byte[] buffer = new byte[1024];
			int count = 0;
			int currentTotal = 0;
			// read returns -1 at the end of the stream. Any IOException propagates to the caller.
			while ((count = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
				currentTotal += count;
				dialog.setProgress(currentTotal);
			}
			fos.close();
			bis.close();
			in.close();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 安装apk
	 */
	public void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_VIEW on the file with the APK MIME type lets the system package installer handle
		// it.
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// 把这个intent加载到这个当前的activity上面(也可以加载到其它activity上面)
		startActivity(intent);
		// The process is killed right after the hand-off, leaving the installer running in its own
		// process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
