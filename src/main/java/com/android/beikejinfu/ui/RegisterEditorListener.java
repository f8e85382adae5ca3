/*
 * Calls activity.register() on the keyboard's Done action and consumes the event. Other actions
 * return false, so default handling continues.
 */
package com.android.beikejinfu.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class RegisterEditorListener implements OnEditorActionListener {

	final AccountRegisterActivity activity;

	RegisterEditorListener(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.register();
			return true;
		}
		return false;
	}

}
