/*
 * Applies the update check's result message: NEW_VERSION carries a VersionInfo whose name and
 * download URL are stored on the activity before a confirm dialog offers the download; any other
 * code shows a one-button message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.AboutUsActivity;
import com.android.beikejinfu.model.VersionInfo;

/**
 * The answer of the about screen's update check: a newer version is offered for download,
 * otherwise a message says the app is up to date or the check failed.
 */
public class AboutUsHelper extends Handler {
	private final AboutUsActivity activity;

	public AboutUsHelper(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UpdateChecker.NEW_VERSION) {
			VersionInfo info = (VersionInfo) msg.obj;
			AboutUsActivity.setLatestVersion(activity, info.getVersionName());
			AboutUsActivity.setDownloadUrl(activity, info.getDownloadUrl());
			// The dialog is stored on the activity so it stays reachable; its button calls the
			// activity's download listener.
			AboutUsActivity.setUpdateDialog(activity, DialogHelper.showConfirmDialog(activity,
					AboutUsActivity.getDownloadClickListener(activity), "立即下载",
					"发现新版本 " + info.getVersionName() + "\n" + info.getComments()));
		} else {
			// Only LATEST counts as up to date; every other code gets the could-not-fetch text.
			DialogHelper.showMessage(activity, msg.what == UpdateChecker.LATEST ? "您当前已经是最新版本" : "无法获取版本更新信息");
		}
	}
}
