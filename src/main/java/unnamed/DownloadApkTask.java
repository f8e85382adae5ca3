/*
 * Shows a horizontal progress dialog on the main thread, downloads in the background through the
 * activity's downloadFile with that dialog, then dismisses it and either installs the file or
 * shows a failure toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.beikejinfu.AboutUsActivity;

import java.io.File;

/**
 * Downloads the package with a progress dialog and installs it.
 */
public class DownloadApkTask extends AsyncTask<Void, Void, File> {
	private final AboutUsActivity activity;
	private ProgressDialog progress;

	public DownloadApkTask(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progress = new ProgressDialog(activity);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMessage("正在下载更新");
		progress.show();
	}

	@Override
	protected File doInBackground(Void... params) {
		try {
			// The dialog is passed to downloadFile, which runs on the worker thread; any exception
			// is printed and becomes null.
			return activity.downloadFile(AboutUsActivity.getDownloadUrl(activity), progress);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		// Dismissed before either branch, so the dialog closes on success and on failure.
		progress.dismiss();
		if (file != null) {
			activity.installApk(file);
		} else {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
