/*
 * Lets a signed-in user change the login password. onCreate inflates the layout, caches the
 * application context and calls initViews, which titles the page, wires the save button to onClick
 * and finds the three password fields. On save, onClick validates the input step by step. Only
 * when every check passes does it hand the old and new passwords to AppContext.changePassword,
 * with an UpdatePasswordCallback that also receives the new password.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.utils.ToastUtils;

/**
 * 账户设置-安全中心-修改登录密码
 * 
 */
public class MineAccountRl4SecurityEditAccountPasswordActivity extends
		BaseSwipeBackActivity implements View.OnClickListener {

	Activity activity;
	private AppContext appContext;

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	Dialog loadingDialog;
	Dialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl4security_editaccountpwd);

		activity = MineAccountRl4SecurityEditAccountPasswordActivity.this;
		appContext = (AppContext) getApplicationContext();

		initViews();
	}

	private void initViews() {
		setTitle("修改登录密码");
		findViewById(R.id.save).setOnClickListener(this);

		oldPasswordInput = (EditText) findViewById(R.id.oldpwd);
		newPasswordInput = (EditText) findViewById(R.id.pwd);
		confirmPasswordInput = (EditText) findViewById(R.id.pwd2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The checks run in order, and each failure shows one toast and returns without
			// sending a request.
			String oldPassword = oldPasswordInput.getText().toString();
			if (StringUtils.isEmpty(oldPassword)) {
				ToastUtils.show(activity, "旧密码不能为空");
				return;
			}

			String newPassword = newPasswordInput.getText().toString();
			String repeatPassword = confirmPasswordInput.getText().toString();
			if (StringUtils.isEmpty(newPassword)
					|| StringUtils.isEmpty(repeatPassword)) {
				ToastUtils.show(activity, "新密码不能为空");
				return;
			} else if (!newPassword.equals(repeatPassword)) {
				ToastUtils.show(activity, "2次输入的新密码必须一样");
				return;
			}

			appContext.changePassword(oldPassword, newPassword,
					new UpdatePasswordCallback(this, newPassword));

			break;

		default:
			break;
		}
	}
}
