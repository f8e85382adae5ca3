/*
 * On click, opens the in-app web view on the bank limit explanation page with the title 限额说明; the
 * clicked view itself is not used.
 */
package com.android.beikejinfu.ui.mine;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

/** 银行限额说明界面 点击事件的listener */
class BankQuotaClickListener implements View.OnClickListener {

	final MoneyActivity activity;

	BankQuotaClickListener(MoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openWebView(activity.activity, "限额说明",
				"https://203.0.113.10:8090/mobile/bankQuota.html");
	}
}
