/*
 * Ignores every message except NEW_VERSION and reads msg.obj as the VersionInfo that UpdateChecker
 * attached. The dialog it builds is kept in activity.updateDialog. The download runs on a new
 * thread through activity.downloadApk, which receives the progress dialog. The result returns
 * through this handler's own post.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.beikejinfu.main.MainActivity;
import com.android.beikejinfu.model.VersionInfo;

import java.io.File;

/**
 * Offers a newer version the update check found; taking it downloads the package with a progress
 * dialog and installs it.
 */
public class UpdateHandler extends Handler {
	private final MainActivity activity;

	public UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != UpdateChecker.NEW_VERSION) {
			return;
		}
		final VersionInfo info = (VersionInfo) msg.obj;
		activity.updateDialog = new AlertDialog.Builder(activity).setTitle("发现新版本 " + info.getVersionName())
				.setMessage(info.getComments()).setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(info.getDownloadUrl());
					}
				}).show();
	}

	private void download(final String url) {
		final ProgressDialog progress = new ProgressDialog(activity);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMessage("正在下载更新");
		progress.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// file stays null if downloadApk throws. apk is a final copy so the posted
				// runnable can read it.
				File file = null;
				try {
					file = activity.downloadApk(url, progress);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final File apk = file;
				// Posting to this handler moves dismissing and installing onto its looper thread,
				// off the download thread.
				post(new Runnable() {
					@Override
					public void run() {
						progress.dismiss();
						if (apk != null) {
							activity.installApk(apk);
						} else {
							Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
