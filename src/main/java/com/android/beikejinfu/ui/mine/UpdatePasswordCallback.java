/*
 * Completes a password change, holding a non-cancelable saving dialog in loadingDialog from
 * onBefore until onAfter dismisses it. On code 0 the new password is stored through
 * SharedPerferenceUtils.setZuesP, a success toast is shown, and the page exits. A nonzero code
 * shows the server message, and a request error shows the error_banner string. Each of these
 * messages appears in confirmDialog and is closed by a DialogDismissThread.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.thread.DialogDismissThread;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

/** 修改密码的请求回调对象 */
class UpdatePasswordCallback extends ResultCallback {

	final MineAccountRl4SecurityEditAccountPasswordActivity activity;
	/**
	 * The new password sent in the request, kept so it can be stored once the server accepts it.
	 */
	private final String password;

	UpdatePasswordCallback(
			MineAccountRl4SecurityEditAccountPasswordActivity activity,
			String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onResponse(Object response) {
		handlePasswordUpdate((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		activity.confirmDialog = DialogUtils.showBlackDialog(
				activity.activity, activity.getResources().getString(
						R.string.error_banner));
		new DialogDismissThread(activity.confirmDialog).start();
		e.printStackTrace();
	}

	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
		activity.loadingDialog = DialogUtils.showBlackDialog(
				activity.activity, "保存中...");
		activity.loadingDialog.setCancelable(false);
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.loadingDialog.dismiss();
	}

	public void handlePasswordUpdate(ApiResponse response) {
		Logger.e("updateUserInfoByPwd:" + response.toString());
		if (response.getCode() == 0) {
			// 保存密码
			new SharedPerferenceUtils(activity.activity).setZuesP(password);
			ToastUtils.showToast(activity.activity, "修改成功");
			ActivityNavigator.exitPage(activity.activity);
		} else {
			activity.confirmDialog = DialogUtils.showBlackDialog(
					activity.activity, response.getMsg());
			new DialogDismissThread(activity.confirmDialog).start();
		}
	}
}
