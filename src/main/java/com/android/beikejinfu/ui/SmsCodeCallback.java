/*
 * Reports the result of requesting an SMS verification code in the register screen's reminder
 * area, and re-enables sending when the request failed.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

class SmsCodeCallback extends ResultCallback {

	final AccountRegisterActivity activity;

	SmsCodeCallback(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSmsCodeResult((ApiResponse) response);
	}

	public void handleSmsCodeResult(ApiResponse response) {
		Logger.e("getSmsCode:" + response.toString());
		if (response.getCode() == 0) {
			// On success the send button is left as it is.
			activity.reminderTextView.setText("验证码已发送，请注意查收");
		} else {
			// On a non-zero code the send button is reset so the user can ask again, and the
			// server's message is shown.
			activity.resetSendCodeButton();
			activity.reminderTextView.setText(response.getMsg());
		}
		// The reminder row is shown for both success and failure.
		activity.reminderLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.reminderLayout.setVisibility(View.VISIBLE);
		activity.reminderTextView.setText("发送失败");
		// A network failure also shows the reminder with "发送失败" and resets the button, like a
		// refused request.
		activity.resetSendCodeButton();
	}

}
