/*
 * Sets the top-up screen's next button to the red background when the amount field holds any text
 * and to the gray one when it is empty. Only the length is checked, not whether the text is a
 * valid amount.
 */
package com.android.beikejinfu.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.beikejinfu.R;

/** 充值输入金额的Listener */
class TopUpTextWatcher implements TextWatcher {

	final MoneyTopUpActivity activity;

	TopUpTextWatcher(MoneyTopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() > 0) {
			activity.nextButton.setBackgroundResource(R.drawable.red_btn);
		} else {
			activity.nextButton.setBackgroundResource(R.drawable.gray_btn);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
