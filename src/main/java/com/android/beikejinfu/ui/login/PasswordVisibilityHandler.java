/*
 * Handler that masks SmsLoginActivity's password field again whenever any message arrives,
 * whatever its content, and keeps the cursor at the end of the text.
 */
package com.android.beikejinfu.ui.login;

import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;

class PasswordVisibilityHandler extends Handler {
	final SmsLoginActivity owner;
	PasswordVisibilityHandler(SmsLoginActivity smsLoginActivity) {
		owner = smsLoginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// passwordField must already be set by showPassword before the message arrives.
		owner
				.passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		owner.passwordField.setSelection(owner.passwordField
				.getText().length());
	}
}
