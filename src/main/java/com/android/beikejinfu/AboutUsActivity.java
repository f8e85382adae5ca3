/*
 * Shows the About screen: it injects its views, sizes the text for the screen width, fills in the
 * app name, contact strings and current version, and attaches click listeners that live in
 * separate classes. Those classes take this activity as an argument and reach its private state
 * only through the static accessors below. The update path depends on this state: setLatestVersion
 * and setDownloadUrl fill the fields that downloadFile reads, and startDownload runs
 * DownloadApkTask. downloadFile and installApk are public and take a progress dialog and a file,
 * so they can be used from outside the activity.
 */
package com.android.beikejinfu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.lib.ui.TitleView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.code.microlog4android.config.PropertyConfigurator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AboutItem1ClickListener;
import unnamed.AboutItem2ClickListener;
import unnamed.AboutUpdateClickListener;
import unnamed.AboutDownloadClickListener;
import unnamed.AboutBackClickListener;
import unnamed.DownloadApkTask;
import unnamed.AboutUsHelper;
import unnamed.UpdateChecker;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private TitleView titleView;
	@ViewInject(R.id.about_icon)
	private ImageView logoImage;
	
	@ViewInject(R.id.about_web)
	private TextView titleText;
	@ViewInject(R.id.about_version)
	private TextView subtitleText;
	@ViewInject(R.id.about_update_text)
	private TextView updateText;
	@ViewInject(R.id.about2_text)
	private TextView phoneText;
	@ViewInject(R.id.about3_text)
	private TextView emailText;
	@ViewInject(R.id.about_item1)
	private RelativeLayout item1Layout;
	@ViewInject(R.id.about_item2)
	private RelativeLayout item2Layout;
	@ViewInject(R.id.about_version)
	private TextView versionText;

	// 标题栏：显示内容
	private String titleString;
	private String subtitleString;
	// 功能栏：显示内容
	private String phoneString;
	private String emailString;
	private String websiteString;
	/**
	 * Set from outside through setLatestVersion. downloadFile puts it into the saved file name, so
	 * if it is not set before a download the name becomes loanapp.vnull.apk.
	 */
	private String latestVersion;
	private String downloadUrl;
	private String tipText;

	/**
	 * Kept here so the listener classes can store the update dialog and look it up later through
	 * setUpdateDialog and getUpdateDialog.
	 */
	private AlertDialog updateDialog;

	private float titleSize = 16, bodySize = 14;
	
	public AboutUsHelper helper = new AboutUsHelper(this);

	private View.OnClickListener item1ClickListener = new AboutItem1ClickListener(this);

	private View.OnClickListener item2ClickListener = new AboutItem2ClickListener(this);

	private View.OnClickListener updateClickListener = new AboutUpdateClickListener(this);

	private View.OnClickListener downloadClickListener = new AboutDownloadClickListener(this);

	/**
	 * These static accessors give the helper and listener classes access to private fields, and
	 * each one takes the owning activity explicitly.
	 */
	public static String getPhoneString(AboutUsActivity activity) {
		return activity.phoneString;
	}

	public static void setLatestVersion(AboutUsActivity activity,
			String latestVersion) {
		activity.latestVersion = latestVersion;
	}

	public static void setDownloadUrl(AboutUsActivity activity,
			String downloadUrl) {
		activity.downloadUrl = downloadUrl;
	}

	public static String getDownloadUrl(AboutUsActivity activity) {
		return activity.downloadUrl;
	}

	public static void setUpdateDialog(AboutUsActivity activity,
			AlertDialog updateDialog) {
		activity.updateDialog = updateDialog;
	}

	public static AlertDialog getUpdateDialog(AboutUsActivity activity) {
		return activity.updateDialog;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PropertyConfigurator.getConfigurator(this).configure();

		// This must come before setContentView, because Android rejects window features requested
		// after the content is set. inject then fills the @ViewInject fields, which every later
		// step reads.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		ViewUtils.inject(this);

		// 调整字体大小
		adjustTextSizes();
		// 初始化内容
		initData();
		// 绑定内容
		bindTexts();
		// 绑定响应函数
		setListeners();

		versionText.setText("当前版本:V" + UpdateChecker.getVersion(this));

		logger.debug("devuser about us onCreate");
	}
	
	/**
	 * 调整字体大小
	 */
	public void adjustTextSizes(){
		setupTitle();
		
		// 调整字体大小
		if (Integer.parseInt(getApp().getConfigStore().get("screenWidth")) <= 500) {
			// screenWidth comes from the app's config store as a string and must parse as an
			// integer, or parseInt throws and onCreate fails. At 500 or less, the title bar text
			// goes to 20sp and both sizes drop by 2.
			TextView titleBarText = (TextView) findViewById(R.id.text_title);
			titleBarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			titleSize = 14;
			bodySize = 12;
		}

		// Sizes are relative to bodySize: 14 gives 21sp and 15sp, while a narrow screen with 12
		// gives 19sp and 13sp.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize + 7);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize + 1);
		
		TextView logoText = (TextView) findViewById(R.id.about1_text);
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
		
		TextView functionText = (TextView) findViewById(R.id.about_function_text);
		functionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

		TextView weixinText = (TextView) findViewById(R.id.about1_text2);
		weixinText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
		updateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
		emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
	}

	/**
	 * 标题栏
	 */
	private void setupTitle() {
		titleView.setTitle(R.string.about_us);
		titleView.setTitleColor();
		titleView.setLeftButton(R.id.text_back, new AboutBackClickListener(this));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Log.d("AboutUsActivity", "Initial without configuration.");
		
		logoImage.setImageDrawable(getResources().getDrawable(R.drawable.logo));

		titleString = getString(R.string.app_name);
		subtitleString = getString(R.string.about_us_standard);
		phoneString = getString(R.string.phone_number);
		emailString = getString(R.string.email_url);
		websiteString = getString(R.string.app_url);
		downloadUrl = "https://www.finapp.example/themes/default/mobile/download/savingsapp.apk";
		tipText = "";
	}
	
	public static String getVersionName(AboutUsActivity activity) throws PackageManager.NameNotFoundException {
		return activity.readVersionName();
	}

	/**
	 * Looks up this app's own package with flags 0 and returns its versionName.
	 * NameNotFoundException is passed on to whoever called getVersionName.
	 */
	private String readVersionName() throws PackageManager.NameNotFoundException {
		PackageManager manager = this.getPackageManager();
		PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		return info.versionName;
	}

	/**
	 * 绑定文字内容
	 */
	private void bindTexts() {
		titleText.setText(titleString);
		subtitleText.setText(subtitleString);
		updateText.setText(phoneString);
		phoneText.setText(emailString);
		emailText.setText(websiteString);
	}

	/**
	 * The item1 and item2 rows and the update text get their listeners here. downloadClickListener
	 * is not attached here; getDownloadClickListener hands it out instead.
	 */
	private void setListeners() {
		item1Layout.setOnClickListener(item1ClickListener);
		item2Layout.setOnClickListener(item2ClickListener);
		updateText.setOnClickListener(updateClickListener);
	}

	public static void startDownload(AboutUsActivity activity) {
		activity.downloadApk();
	}

	private void downloadApk() {
		// Runs on the app's shared cached executor rather than the default serial AsyncTask
		// executor, so it does not wait behind other AsyncTasks.
		new DownloadApkTask(this).executeOnExecutor(getApp().getCachedExecutor(), (Void) null);
	}

	public static View.OnClickListener getDownloadClickListener(AboutUsActivity activity) {
		return activity.downloadClickListener;
	}
	
	public File downloadFile(String downloadApkUrl, ProgressDialog pd)
			throws IOException {
		// Returns null without touching the network when external storage is not mounted, so
		// callers must handle a null file.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// The URL passes through OkHttpRequest.rewrite before the connection opens. The 5000
			// ms limit covers connecting only, not reading.
			URL url = new URL(OkHttpRequest.rewrite(downloadApkUrl));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			// The progress maximum set just above comes from getContentLength, which is -1 when
			// the server sends no length.
			InputStream is = conn.getInputStream();
			// The file is saved in the root of external storage as loanapp.v plus latestVersion
			// plus .apk, overwriting any file of that name.
			File file = new File(Environment.getExternalStorageDirectory(),
					"loanapp.v" + latestVersion + ".apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Copies in 1024-byte chunks and reports the running total; for example, reads of
			// 1024, 1024 and 952 bytes set the progress to 1024, 2048 and 3000.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 安装apk
	 */
	public void installApk(File file) {
		// Hands the file to the system with ACTION_VIEW and the APK MIME type so the package
		// installer opens it, using a URI built by Uri.fromFile.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
