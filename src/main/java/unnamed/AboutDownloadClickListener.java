/*
 * Delegates to AboutUsActivity.startDownload; AboutUsHelper stores the offered version's download
 * URL on that activity before showing the download dialog.
 */
package unnamed;

import android.view.View;

import com.android.beikejinfu.AboutUsActivity;

/**
 * Downloads the newer version offered.
 */
public class AboutDownloadClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutDownloadClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AboutUsActivity.startDownload(activity);
	}
}
