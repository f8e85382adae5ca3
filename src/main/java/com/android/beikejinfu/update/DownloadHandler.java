/*
 * Receives the download task's state codes and applies them to the dialog and its widgets. A
 * downloading message refreshes the bar and size text, a finished message dismisses and installs,
 * and a failed message dismisses and shows a toast.
 */
package com.android.beikejinfu.update;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.utils.ToastUtils;

class DownloadHandler extends Handler {

	final UpdateChecker manager;

	DownloadHandler(UpdateChecker manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UpdateState.STATE_DOWNLOADING:
			// Reads fields the task wrote just before sending, so they may already be newer than
			// the message.
			manager.progressBar.setProgress(manager.progress);
			manager.progressText.setText(manager.downloadedSizeText + "/"+ manager.totalSizeText);
			break;
		case UpdateState.STATE_FINISHED:
			manager.downloadDialog.dismiss();
			manager.install();
			break;
		case UpdateState.STATE_FAILED:
			manager.downloadDialog.dismiss();
			ToastUtils.show(manager.context, "无法下载安装文件，请检查SD卡是否挂载", 3000);
			break;
		}
		
	}

}
