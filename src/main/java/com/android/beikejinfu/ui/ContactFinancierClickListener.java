/*
 * Opens a chat with the current financier when clicked, or shows a toast if no financier has been
 * loaded yet.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.ToastUtils;

class ContactFinancierClickListener implements View.OnClickListener {

	final MyManagerActivity activity;

	ContactFinancierClickListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// lcs is filled in by FinancierInfoCallback, so a click before that response arrives lands
		// in the toast branch.
		if (activity.lcs != null) {
			ActivityNavigator.openManagerChat(activity.activity, activity.lcs);
		} else {
			ToastUtils.show(activity.activity, "没有理财师信息");
		}
	}

}
