/*
 * Login screen: it checks the phone and password, then sends at most one login request through the
 * application context. A stored 11-character phone is prefilled in spaced 3-4-4 form. When started
 * with the int extra "params" set to 44, back needs a second press within 3 s and then exits the
 * whole app; otherwise back just leaves the page. A result code of 1001 from a started activity
 * registers the stored credentials and opens gesture editing.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.helper.PasswordViewHelper.EyeToggleWatcher;
import com.android.beikejinfu.ui.swipeback.SwipeBackAccountActivity;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.EmailUtils;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.Timer;

public class AccountLoginActivity extends SwipeBackAccountActivity implements View.OnClickListener {

	Activity activity;
	AppContext appContext;
	private TextView forgetPwdView;
	private TextView submitView, registerView;
	private EditText phoneEdit;
	EditText passwordEdit;
	private ImageView eyeView;
	SharedPerferenceUtils preferenceUtils;

	/**
	 * Static, so every instance of this activity shares the pending-exit state.
	 */
	static Boolean exitPending = false;
	int params;
	/**
	 * Blocks a second login request; it is set just before appContext.login, and only after all
	 * input checks pass.
	 */
	boolean submitting = false;
	private boolean doubleBackToExit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_login);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		preferenceUtils = new SharedPerferenceUtils(activity);
		
		params = getIntent().getIntExtra("params", 0);
		if (params == 44) {
			doubleBackToExit = true;
			swipeLayout.setSeekBarTouch(true);
		}
		
		initViews();
	}
    
	private void initViews() {
		forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
		submitView = (TextView) findViewById(R.id.account_submit);
		registerView = (TextView) findViewById(R.id.account_zc);
		passwordEdit = (EditText) findViewById(R.id.account_mm);
		phoneEdit = (EditText) findViewById(R.id.account_zh);
		if (preferenceUtils.getZuesU().length() == 11) {
			// Inserting at 7 first keeps index 3 pointing into the untouched digits: "12345678901"
			// becomes "1234567 8901", then "123 4567 8901".
			phoneEdit.setText(new StringBuffer(preferenceUtils.getZuesU()).insert(7, " ").insert(3, " ").toString());
			phoneEdit.requestFocus(phoneEdit.getText().toString().length());
		}
		
		forgetPwdView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		eyeView = (ImageView) findViewById(R.id.small_eye);
		eyeView.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new EyeToggleWatcher(eyeView));
		//给输入用户名的编辑框添加监听，监听回车键
		phoneEdit.setOnEditorActionListener(new LoginUsernameEditorListener(this));
		//电话号码加空格
		phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		passwordEdit.setOnEditorActionListener(new LoginPasswordEditorListener(this));
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_zc:
				ActivityNavigator.openRegister(activity);
				break;
				
			case R.id.small_eye:
				showPassword(passwordEdit);
				break;
				
			case R.id.forget_pwd:
				ActivityNavigator.openForgetPassword(activity);
				break;
				
			case R.id.account_submit:
				login();
				break;
		}
	}
	
	private String getPhoneText() {
		return phoneEdit.getText().toString().replace(" ", "");
	}
	
	final void login() {
		String phone = getPhoneText();
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showToast(activity, R.string.account_phone_blank);
			phoneEdit.requestFocus(phone.length());
			return;
		}
		String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(password)) {
			ToastUtils.showToast(activity, R.string.account_pwd_blank);
			passwordEdit.requestFocus(password.length());
			return;
		}
		if (!EmailUtils.isValidPhone(phone)) {
			ToastUtils.showToast(activity, R.string.account_phoneformat);
			phoneEdit.requestFocus(phone.length());
			return;
		}
		// Placed after validation, so invalid input never sets submitting.
		if (submitting) {
			ToastUtils.showToast(activity, "正在提交中，请不要重复提交");
			return;
		}
		submitting = true;
		appContext.login(phone, password, new LoginResultCallback(this, phone, password));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1001 is acted on; requestCode is not checked, so any started activity
		// that returns 1001 triggers this.
		if (resultCode == 1001) {//跳转动作
			appContext.registerWithStoredCredentials();
			ActivityNavigator.exitPage(activity);
			ActivityNavigator.openGestureEdit(activity, 65683);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (doubleBackToExit) {
				handleBackPress();
			} else {
				ActivityNavigator.exitPage(activity);
			}
        }
        // super.onKeyDown is not called, and every key reports false.
        return false; 
	}
	
	/**
	 * The first press shows a 3000 ms toast and schedules a ResetLoginFlagTask on a new Timer for
	 * 3000 ms later. A press while exitPending is true finishes this activity and exits the app
	 * through ActivityStack.
	 */
	private void handleBackPress() {
		if(!exitPending){
            exitPending = true;
            ToastUtils.showToast(this, R.string.appexit_msg, 3000);
            Timer timer = new Timer();
            timer.schedule(new ResetLoginFlagTask(this), 3000);
        }
		else{
            this.finish();
            ActivityStack.getInstance().exitApp(this);
        }
	}
}
