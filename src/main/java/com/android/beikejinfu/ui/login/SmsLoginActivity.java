/*
 * BaseActivity with two login helpers. showPassword reveals a password field for one second, after
 * which DelayedSendThread and PasswordVisibilityHandler mask it again. requestSmsCode disables the
 * send button, runs a 60-second countdown on it and asks AppContext to send the code.
 */
package com.android.beikejinfu.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.R;

public class SmsLoginActivity extends BaseActivity {
	/**
	 * Set by showPassword and read later by the handler.
	 */
	EditText passwordField;
	@SuppressLint("HandlerLeak")
	Handler handler = new PasswordVisibilityHandler(this);

	public void showPassword(EditText passwordField) {

		// Stored before the thread starts, so the handler finds the field when the message
		// arrives.
		this.passwordField = passwordField;
        //设置成可见的
        passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        //光标的位置调整
        passwordField.setSelection(passwordField.getText().length());

        //一秒后重新隐藏
        new DelayedSendThread(this).start();
    }
    //60s倒计时
	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			// Restores the button that requestSmsCode disabled, once the full 60 seconds have run
			// out.
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.red_btn);
			sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
			sendCodeButton.setText("获取验证码");
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder: 42500 ms shows 重新获取(42S).
			sendCodeButton.setText("重新获取(" + (millisUntilFinished / 1000) + "S)");
		}
	}
	/**
	 * Held in a field, so the running timer updates whichever button was passed last.
	 */
	private TextView sendCodeButton;
	public void requestSmsCode(TextView sendCodeButton, String mobilePhoneNumber, String smsType) {
		this.sendCodeButton = sendCodeButton;
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundColor(Color.parseColor("#ebebed"));
		sendCodeButton.setTextColor(Color.parseColor("#A7A7AA"));
		sendCodeButton.setText("重新获取(60S)");

		SmsCountDownTimer count =
				new SmsCountDownTimer(60000, 1000);
		count.start();
		// The countdown is already running before the request is sent, so the button stays
		// disabled for the full 60 seconds whatever the response is.
		appContext.sendSmsCode(mobilePhoneNumber,smsType,new SmsCodeCallback(this));

	}
}
