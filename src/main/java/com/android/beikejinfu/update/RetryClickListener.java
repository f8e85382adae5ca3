/*
 * Button handler that closes its dialog first and then passes control to the checker's retry.
 */
package com.android.beikejinfu.update;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker manager;

	RetryClickListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.retry();
	}

}
