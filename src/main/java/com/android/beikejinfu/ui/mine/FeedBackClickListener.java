/*
 * On click, reads the title and content fields of the feedback screen and submits them through the
 * app context with a new FeedBackCallback. Empty content shows a toast instead and sends nothing.
 * An empty title is allowed.
 */
package com.android.beikejinfu.ui.mine;

import android.view.View;

import com.android.beikejinfu.utils.ToastUtils;

/** 点击意见反馈的Listener */
class FeedBackClickListener implements View.OnClickListener {

	final MineAccountRl12FeedBackActivity activity;

	FeedBackClickListener(MineAccountRl12FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString();
		String title = activity.titleEdit.getText().toString();
		if (content.equalsIgnoreCase("")) {
			ToastUtils
					.showToast(activity.activity, "您还未填写意见和建议");
		} else {
			activity.appContext.submitFeedback(title, content,
					new FeedBackCallback(this));
		}
	}
}
