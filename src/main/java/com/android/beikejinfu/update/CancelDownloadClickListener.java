/*
 * Button handler that closes its dialog and sets the checker's cancelled flag, which the download
 * loop checks after each write.
 */
package com.android.beikejinfu.update;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker manager;

	CancelDownloadClickListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
	}

}
