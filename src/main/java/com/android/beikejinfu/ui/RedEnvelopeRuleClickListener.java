/*
 * Opens an in-app web view titled with the red envelope usage rules and pointed at a fixed rules
 * page.
 */
package com.android.beikejinfu.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.beikejinfu.utils.ActivityNavigator;

class RedEnvelopeRuleClickListener implements OnClickListener {

	final RedEnvelopeActivity activity;

	RedEnvelopeRuleClickListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openWebView(activity.activity, "红包使用说明", "https://203.0.113.10:8090/mobile/redpack.html");
	}

}
