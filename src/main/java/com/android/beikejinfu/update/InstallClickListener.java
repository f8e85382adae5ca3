/*
 * Button handler that ends the app through the activity stack's exitApp with the checker's
 * context, without dismissing or installing.
 */
package com.android.beikejinfu.update;

import android.content.DialogInterface;

import com.android.beikejinfu.ActivityStack;

class InstallClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker manager;

	InstallClickListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityStack.getInstance().exitApp(manager.context);
	}

}
