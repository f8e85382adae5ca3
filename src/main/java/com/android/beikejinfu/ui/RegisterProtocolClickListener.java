/*
 * Opens the user agreement page in an in-app web view with a fixed title and address.
 */
package com.android.beikejinfu.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.beikejinfu.utils.ActivityNavigator;

class RegisterProtocolClickListener implements OnClickListener {

	final AccountRegisterActivity activity;

	RegisterProtocolClickListener(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openWebView(activity.activity, "示例理财用户协议", "https://203.0.113.10:8090/static/protocol/user.html");
	}

}
