/*
 * Registration screen with phone, SMS code, password, optional invite phone and an agreement
 * checkbox. Tapping send-code checks the phone, disables the button, starts a 60 s countdown and
 * requests a code of type "2". register checks the input in order, then calls appContext.register
 * with a callback that holds the phone and password. resetSendCodeButton cancels the countdown and
 * re-enables the button, so it depends on startCountdown having already run.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.helper.PasswordViewHelper.EyeToggleWatcher;
import com.android.beikejinfu.ui.swipeback.SwipeBackAccountActivity;
import com.android.beikejinfu.utils.EmailUtils;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class AccountRegisterActivity extends SwipeBackAccountActivity implements View.OnClickListener {

	Activity activity;
	private AppContext appContext;
	private TextView agreementView;
	private ImageView eyeView;
	private EditText passwordEdit, phoneEdit, smsEdit, inviteEdit;
	TextView reminderTextView;
	private CheckBox agreeCheckBox;
	private TextView sendCodeView, registerView;
	LinearLayout reminderLayout;
	/**
	 * Null until the first startCountdown; each call replaces it with a newly started timer.
	 */
	private CountDownTimer countdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_register);
		activity = this;
		appContext = (AppContext) getApplicationContext();

		initViews();
	}

	private void initViews() {
		agreementView = (TextView) findViewById(R.id.register_service_agreement);
		agreementView.setOnClickListener(new RegisterProtocolClickListener(this));
		eyeView = (ImageView) findViewById(R.id.small_eye);
		eyeView.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.account_mm);
		passwordEdit.addTextChangedListener(new EyeToggleWatcher(eyeView));
		phoneEdit = (EditText) findViewById(R.id.account_zh);
		phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		smsEdit = (EditText) findViewById(R.id.account_yzm);
		inviteEdit = (EditText) findViewById(R.id.account_tj);
		sendCodeView = (TextView) findViewById(R.id.account_sendyzm);
		sendCodeView.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.account_check);
		registerView = (TextView) findViewById(R.id.account_zc);
		registerView.setOnClickListener(this);
		reminderLayout = (LinearLayout) findViewById(R.id.reminder);
		reminderTextView = (TextView) findViewById(R.id.reminderTv);
		//给输入密码的输入框设定监听
		passwordEdit.setOnEditorActionListener(new RegisterEditorListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.small_eye:
				showPassword(passwordEdit);
				break;
			case R.id.account_sendyzm:
				String phone = getPhoneText();
				if (!EmailUtils.isValidPhone(phone)) {
					ToastUtils.showToast(activity, R.string.account_phoneformat);
					phoneEdit.requestFocus(phone.length());
					return;
				}
				startCountdown(phone);
				break;
			case R.id.account_zc:
				register();
				break;
		}
	}
	
	/**
	 * The button is made unclickable before the request, so another countdown cannot start until
	 * onFinish or resetSendCodeButton re-enables it.
	 */
	public void startCountdown(String phone){
		//发送请求之前，先把发送验证码的按钮设置为不可按以及按钮上的显示内容
		sendCodeView.setClickable(false);
		sendCodeView.setBackgroundColor(Color.parseColor("#ebebed"));
		sendCodeView.setTextColor(Color.parseColor("#A7A7AA"));
		sendCodeView.setText("重新获取(60S)");
		//设定一个计时器
		countdown = new SmsCountDownTimer(60 * 1000, 1 * 1000).start();
		//发送短信请求到服务器
		appContext.sendSmsCode(phone, "2", new SmsCodeCallback(this));
	}

	/**
	 * Cancels the countdown, so no later tick or finish rewrites the button.
	 */
	final void resetSendCodeButton() {
		// countdown is assigned only in startCountdown, so this must not run before that.
		countdown.cancel();
		sendCodeView.setClickable(true);
		sendCodeView.setBackgroundResource(R.drawable.red_btn);
		sendCodeView.setTextColor(Color.parseColor("#FFFFFF"));
		// After a cancel the label reads 重新获取, unlike onFinish, which restores 获取验证码.
		sendCodeView.setText("重新获取");
	}
	
	/**
	 * An inner class, so its callbacks update the enclosing activity's sendCodeView.
	 */
	class SmsCountDownTimer extends CountDownTimer{

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCodeView.setClickable(true);
			sendCodeView.setBackgroundResource(R.drawable.red_btn);
			sendCodeView.setTextColor(Color.parseColor("#FFFFFF"));
			sendCodeView.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction: 59990 ms left shows "重新获取(59S)".
			sendCodeView.setText("重新获取(" + millisUntilFinished / 1000 + "S)");
		}
	}

	private String getPhoneText() {
		return phoneEdit.getText().toString().replace(" ", "");
	}

	/**
	 * Checks stop at the first failure: agreement unchecked, phone blank, password blank, code not
	 * exactly 4 characters, phone format, invite format. There is no password confirmation here.
	 */
	final void register() {
		if (!agreeCheckBox.isChecked()) {
			ToastUtils.showToast(activity, "必须同意该协议!");
			return;
		}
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
		String smsCode = smsEdit.getText().toString();
		if (smsCode.length() != 4) {
			ToastUtils.showToast(activity, R.string.account_sms);
			smsEdit.requestFocus(smsCode.length());
			return;
		}
		if (!EmailUtils.isValidPhone(phone)) {
			ToastUtils.showToast(activity, R.string.account_phoneformat);
			phoneEdit.requestFocus(phone.length());
			return;
		}
		String invite = inviteEdit.getText().toString();
		// An empty invite is allowed and sent as "". A non-empty one, including one made only of
		// spaces, must pass the same phone check.
		if (!invite.equalsIgnoreCase("")) {
			if (!EmailUtils.isValidPhone(invite)) {
				ToastUtils.showToast(activity, R.string.account_tjphoneformat);
				inviteEdit.requestFocus(invite.length());
				return;
			}
		}
		appContext.register(phone, smsCode, password, invite, new RegisterCallback(this, phone, password));
	}
}
