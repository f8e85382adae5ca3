/*
 * Opens the help-centre page in the app's web view, titled "帮助中心", when clicked.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

class HelpCenterClickListener implements View.OnClickListener {

	final MyManagerActivity activity;

	HelpCenterClickListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The URL is fixed, so the page does not depend on the user or the financier.
		ActivityNavigator.openWebView(activity.activity, "帮助中心",
				"https://203.0.113.10:8090/mobile/help.html");
	}

}
