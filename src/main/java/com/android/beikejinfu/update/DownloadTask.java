/*
 * Downloads the update package, named after the new version, into an update folder on external
 * storage and reports through the checker's handler. Data goes into a .tmp file that is renamed to
 * .apk only when the stream ends. An existing .apk is therefore taken as finished and installed
 * directly. The checker's progress and size fields are set before each DOWNLOADING message. The
 * loop stops at end of stream or once the cancelled flag is set.
 */
package com.android.beikejinfu.update;

import android.os.Environment;

import com.android.beikejinfu.model.ApiUrls;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {

	final UpdateChecker manager;

	DownloadTask(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			String apkName = "FinApp_" + manager.versionInfo.getVersionName() + ".apk";
			String tmpApk = "FinApp_" + manager.versionInfo.getVersionName() + ".tmp";
			// 如果有SD卡则在SD卡中建立下载目录
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				manager.downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/FinApp/Update/";
				File apkDir = new File(manager.downloadDir);
				if (!apkDir.exists()) {
					apkDir.mkdirs();
				}
				manager.apkPath = manager.downloadDir + apkName;
				manager.tmpPath = manager.downloadDir + tmpApk;
			}

			// 判断是否已下载更新文件 
			if (manager.apkPath == null || "".equals(manager.apkPath)) {
				manager.handler.sendEmptyMessage(UpdateState.STATE_FAILED);
				return;
			}
			File file = new File(manager.apkPath);
			if (!file.exists()) {
				// 输出临时下载文件
				File tmpFile = new File(manager.tmpPath);
				FileOutputStream fos = new FileOutputStream(tmpFile);
				//判断url中是否包含有协议
				if(!manager.downloadUrl.contains("http")){
					manager.downloadUrl = ApiUrls.httpPrefix+manager.downloadUrl;
				}
				URL url = new URL(OkHttpRequest.rewrite(manager.downloadUrl));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// 获取下载文件大小
				int sourceSize = conn.getContentLength();
				InputStream is = conn.getInputStream();

				// 下载大小
				int updateSize = 0;
				DecimalFormat df = new DecimalFormat("0.00");
				// 更新总大小
				manager.totalSizeText = df.format((float) sourceSize / 1024 / 1024) + "MB";

				byte[] buffer = new byte[1024];
				int len;
				do {
					len = is.read(buffer);
					// read returns -1 at end of stream, and clamping that to zero keeps the count
					// from dropping on the last pass.
					updateSize += Math.max(len, 0);
					manager.downloadedSizeText = df.format((float) updateSize / 1024 / 1024) + "MB";
					// Percent of the content length, for example 2621440 of 5242880 bytes gives
					// 50.
					manager.progress = (int) (((float) updateSize / sourceSize) * 100);
					manager.handler.sendEmptyMessage(UpdateState.STATE_DOWNLOADING);
					// A read of zero or less counts as the end: the temp file takes the .apk name,
					// and FINISHED is sent only if that rename succeeds.
					if (len <= 0) {
						// 下载完成
						boolean isFileRename = tmpFile.renameTo(file);
						if (isFileRename) {
							// 安装apk
							manager.handler.sendEmptyMessage(UpdateState.STATE_FINISHED);
						}
						break;
					}
					fos.write(buffer, 0, len);
				} while (!manager.cancelled);
				fos.close();
				is.close();
			} else {
				// On this path install runs straight from this task, not through a FINISHED
				// message to the handler.
				manager.downloadDialog.dismiss();
				// apk文件已存在，直接安装
				manager.install();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure, such as a dropped connection or an unwritable file, becomes FAILED,
			// while a malformed URL only prints a trace.
			manager.handler.sendEmptyMessage(UpdateState.STATE_FAILED);
		}
		
	}
}
