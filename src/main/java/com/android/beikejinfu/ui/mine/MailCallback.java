/*
 * Handles binding an email address, with a saving dialog stored in bindDialog before the request
 * and dismissed after it. On code 0 it sets result 97 with "result" set to "success" and asks the
 * user to activate the address from the verification mail. Otherwise, or on a request error, it
 * shows the server or network message. Every message dialog is kept in unbindDialog and closed by
 * a DialogDismissThread.
 */
package com.android.beikejinfu.ui.mine;

import android.content.Intent;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.thread.DialogDismissThread;
import com.android.beikejinfu.utils.DialogUtils;
import com.squareup.okhttp.Request;

/** 绑定邮箱的回调方法 */
class MailCallback extends ResultCallback {

	final MineAccountRl8MailActivity activity;

	MailCallback(MineAccountRl8MailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleMailResult((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		activity.unbindDialog = DialogUtils.showBlackDialog(
				activity.activity, "网络异常，请稍候再试");
		new DialogDismissThread(activity.unbindDialog).start();
	}

	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
		// Unlike the other saving dialogs in this package, this one is left cancelable.
		activity.bindDialog = DialogUtils.showBlackDialog(activity.activity,
				"保存中...");
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.bindDialog.dismiss();
	}

	public void handleMailResult(ApiResponse response) {
		if (response.getCode() == 0) {
			activity.setResult(97, new Intent().putExtra("result", "success"));
			activity.unbindDialog = DialogUtils.showBlackDialog(
					activity.activity, "验证邮件邮件发送到该邮箱，请去激活");
			new DialogDismissThread(activity.unbindDialog).start();
		} else {
			activity.unbindDialog = DialogUtils.showBlackDialog(
					activity.activity, response.getMsg());
			new DialogDismissThread(activity.unbindDialog).start();
		}
	}
}
