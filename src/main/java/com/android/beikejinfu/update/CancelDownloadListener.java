/*
 * Handles the dialog being cancelled, such as by the back key, the same way as the cancel button
 * does.
 */
package com.android.beikejinfu.update;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {

	final UpdateChecker manager;

	CancelDownloadListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		manager.cancelled = true;
	}

}
