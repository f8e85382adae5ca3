/*
 * A singleton for the whole process that holds one check-and-download cycle: checkUpdate stores
 * the activity and sends the version request, showUpdateDialog offers the update, retry shows
 * progress and runs DownloadTask on a worker thread, and install opens apkPath.
 * VersionCheckCallback, DownloadTask, DownloadHandler and the click listeners all receive this
 * instance, and the package-private fields are the state they share. Every checkUpdate overwrites
 * context and the dialogs, so the instance serves the last caller.
 */
package com.android.beikejinfu.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.api.ApiClient;
import com.android.beikejinfu.model.VersionInfo;
import com.android.beikejinfu.utils.DialogUtils;

import java.io.File;

/**
 * 版本更新：向服务器查询新版本，有则提示更新（force 为 1 时不能跳过），下载安装包并显示进度，完成后安装。
 * checkUpdate 的 showErrors 为 true 时才提示“已是最新版本”和出错信息。
 */
public class UpdateChecker {

	/**
	 * Created on the first getInstance and kept for the life of the process, so its fields outlast
	 * each check.
	 */
	private static UpdateChecker instance;

	Activity context;
	Dialog checkingDialog;
	Dialog downloadDialog;
	VersionInfo versionInfo;
	String downloadUrl;
	String comments;
	String apkPath;
	String tmpPath;
	String downloadDir;
	String totalSizeText;
	String downloadedSizeText;
	int currentVersionCode;
	int progress;
	Handler handler = new DownloadHandler(this);
	ProgressBar progressBar;
	TextView progressText;
	boolean cancelled;

	public static synchronized UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		return instance;
	}

	public void checkUpdate(Activity activity, boolean showErrors) {
		context = activity;
		AppContext app = (AppContext) activity.getApplicationContext();
		// Read from the installed package on each check.
		currentVersionCode = app.getAppPackageInfo().versionCode;
		// checkVersion sends the version code kept in prefs
		app.getPrefs().setVersionCode(String.valueOf(currentVersionCode));
		// Null for a quiet check, which showDialog tests before dismissing.
		checkingDialog = showErrors ? DialogUtils.showBlackDialog(activity, "正在检测，请稍后...") : null;
		ApiClient.checkVersion(app, app.getPrefs().getChannel(), new VersionCheckCallback(this, showErrors));
	}

	/**
	 * force 1: the update cannot be skipped; the other button leaves the app.
	 */
	void showUpdateDialog(int force) {
		// versionInfo and comments must already be set; the title carries the version name.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本 " + versionInfo.getVersionName())
				.setMessage(comments).setPositiveButton("立即更新", new RetryClickListener(this));
		if (force == 1) {
			// Not cancelable, so back or a tap outside cannot close it; only the two buttons do.
			builder.setCancelable(false).setNegativeButton("退出", new InstallClickListener(this));
		} else {
			builder.setNegativeButton("以后再说", new DismissClickListener(this));
		}
		builder.show();
	}

	/**
	 * Starts the download (again) with its progress dialog.
	 */
	void retry() {
		// Cleared before the thread starts, so an earlier cancel does not stop the new download.
		cancelled = false;
		// Inflated with no root, so the layout's own root size parameters are dropped and the
		// dialog sizes the view.
		View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		progressText = (TextView) view.findViewById(R.id.update_progress_text);
		// The cancel button and a back-press cancel each go to a listener given this checker.
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(view)
				.setNegativeButton("取消", new CancelDownloadClickListener(this))
				.setOnCancelListener(new CancelDownloadListener(this)).show();
		// The download runs on a new plain thread, off the UI thread.
		new Thread(new DownloadTask(this)).start();
	}

	void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Hands the file at apkPath to the package installer; the download has to set apkPath
		// first.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// Starts the installer in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 0: already the newest version; 1: the server could not be asked.
	 */
	static void showDialog(UpdateChecker checker, int type) {
		// Null after a quiet check or once it has already been dismissed.
		if (checker.checkingDialog != null) {
			checker.checkingDialog.dismiss();
			checker.checkingDialog = null;
		}
		// Any type other than 0 shows the failure message.
		showErrorDialog(checker, type == 0 ? "您当前已经是最新版本" : "无法获取版本更新信息");
	}

	static void showErrorDialog(UpdateChecker checker, String message) {
		// Built on the stored context, the activity passed to the last checkUpdate.
		new AlertDialog.Builder(checker.context).setTitle("系统提示").setMessage(message)
				.setPositiveButton("确定", new DismissClickListener(checker)).show();
	}
}
