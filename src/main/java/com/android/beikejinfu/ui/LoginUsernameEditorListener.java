/*
 * When the editor reports IME_NULL, which Android uses for Enter without a specific IME action,
 * moves focus to activity.passwordEdit and consumes the event. Other actions return false.
 */
package com.android.beikejinfu.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class LoginUsernameEditorListener implements OnEditorActionListener {

	final AccountLoginActivity activity;

	LoginUsernameEditorListener(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_NULL) {
			activity.passwordEdit.requestFocus(activity.passwordEdit.getText().toString().length());
			return true;
		}
		return false;
	}

}
