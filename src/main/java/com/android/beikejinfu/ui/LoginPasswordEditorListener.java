/*
 * Calls activity.login() when the keyboard's Done action fires and returns true to consume it. Any
 * other action returns false and is left to default handling.
 */
package com.android.beikejinfu.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class LoginPasswordEditorListener implements OnEditorActionListener {

	final AccountLoginActivity activity;

	LoginPasswordEditorListener(AccountLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.login();
			return true;
		}
		return false;
	}

}
