/*
 * On each change, sets the remaining-characters label to 2000 minus the current length; for
 * example, 150 typed characters show 剩余 1850 字. Text longer than 2000 characters gives a negative
 * number.
 */
package com.android.beikejinfu.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/** 意见和建议剩余字数的监听 */
class FeedBackTextWatcher implements TextWatcher {

	final MineAccountRl12FeedBackActivity activity;

	FeedBackTextWatcher(MineAccountRl12FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int leaveOver = 2000 - s.toString().length();
		activity.leaveOverText.setText("剩余 " + leaveOver + " 字");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
