/*
 * Button handler that only closes its dialog and leaves the checker's state unchanged.
 */
package com.android.beikejinfu.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker manager;

	DismissClickListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
