/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then types the code
 * and the new password twice. Formatting spaces are stripped from the phone text before any check.
 * Sending a code goes through the inherited requestSmsCode. Submitting goes through
 * appContext.forgotPassword, with a PasswordChangeCallback that receives this activity. onCreate
 * also tints the status bar.
 */
package com.android.beikejinfu.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.android.beikejinfu.ui.swipeback.SwipeBackAccountActivity;
import com.android.beikejinfu.utils.EmailUtils;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class AccountForgetPasswordActivity extends SwipeBackAccountActivity implements View.OnClickListener{

	Activity activity;
	private AppContext appContext;
	private TextView sendCodeView;
	private TextView registerView;
	private EditText phoneEdit;
	private EditText smsEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_forgetpwd);
		activity = this;
		// The cast throws ClassCastException if the application object is not an AppContext.
		appContext = (AppContext) getApplicationContext();
		initViews();
		
		//设置透明状态栏 
        if (Build.VERSION.SDK_INT >= 19) 
        	setTranslucentStatus(true); 
        // The tint manager is created on every API level; the translucent flag before it is set
        // only from API 19, where FLAG_TRANSLUCENT_STATUS exists.
        SystemBarTintManager tintManager = new SystemBarTintManager(this); 
        tintManager.setStatusBarTintEnabled(true); 
        tintManager.setStatusBarTintResource(R.color.money); 
	}
	
	/**
	 * Sets or clears only the translucent-status bit and leaves the other window flags as they
	 * were; the shown caller always passes true.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {

			winParams.flags &= ~bits;

		}

		// The flag change takes effect only once the params are handed back to the window.
		win.setAttributes(winParams);

	}
	
	private void initViews() {
		setHeaderTitle("忘记密码");
		sendCodeView = (TextView) findViewById(R.id.account_sendyzm);
		sendCodeView.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.account_zc);
		registerView.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.phone);
		phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		smsEdit = (EditText) findViewById(R.id.sms);
		passwordEdit = (EditText) findViewById(R.id.password1);
		confirmPasswordEdit = (EditText) findViewById(R.id.password2);
		confirmPasswordEdit.setOnEditorActionListener(new ForgetPasswordEditorListener(this));
	}

	private String getPhoneText() {
		// The phone formatting watcher inserts spaces, so "123 4567 8901" is checked and sent as
		// "12345678901".
		return phoneEdit.getText().toString().replace(" ", "");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_sendyzm:
				String phone = getPhoneText();
				// Requesting a code checks only the phone format, and passes "1" as the type
				// argument where registration passes "2".
				if (!EmailUtils.isValidPhone(phone)) {
					ToastUtils.showToast(activity, R.string.account_phoneformat);
					phoneEdit.requestFocus(phone.length());
					return;
				}
				requestSmsCode(sendCodeView, phone, "1");
				break;
				
			case R.id.account_zc:
				submitNewPassword();	
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, showing a toast and focusing the field
	 * each time: phone blank, password blank, confirmation differs, code not 4 characters, phone
	 * format. forgotPassword is called only when every check passes.
	 */
	final void submitNewPassword() {
		String phone = getPhoneText();
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showToast(activity, R.string.account_phone_blank);
			phoneEdit.requestFocus(phone.length());
			return;
		}
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		if (StringUtils.isEmpty(password)) {
			ToastUtils.showToast(activity, R.string.account_pwd_blank);
			passwordEdit.requestFocus(password.length());
			return;
		}
		
		if (!password.equals(confirmPassword)) {
			ToastUtils.showToast(activity, R.string.account_pwd_2);
			confirmPasswordEdit.requestFocus(password.length());
			return;
		}
		
		String smsCode = smsEdit.getText().toString();
		// Only the length is checked: "12a4" passes, while "" and "12345" fail.
		if (smsCode.length() != 4) {
			ToastUtils.showToast(activity, R.string.account_sms);
			smsEdit.requestFocus(smsCode.length());
			return;
		}
		
		// The format check comes last, so a blank phone reports "blank" rather than "bad format".
		if (!EmailUtils.isValidPhone(phone)) {
			ToastUtils.showToast(activity, R.string.account_phoneformat);
			phoneEdit.requestFocus(phone.length());
			return;
		}
		
		appContext.forgotPassword(phone, smsCode, password, new PasswordChangeCallback(this));
	}
}
