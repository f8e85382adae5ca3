/*
 * Reports the outcome of a feedback submission and reaches the feedback screen through the click
 * listener that created it. A non-cancelable progress dialog is stored in the activity's dialog
 * field before the request and dismissed after it. Success closes the screen after a thanks toast.
 * Any other reply shows a failure dialog, and a request error shows a failure toast.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

class FeedBackCallback extends ResultCallback {

	final FeedBackClickListener clickListener;

	FeedBackCallback(FeedBackClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResponse(Object response) {
		handleSubmitResult((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		ToastUtils.showLongToast(clickListener.activity.activity,
				"提交失败");
	}

	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
		clickListener.activity.dialog = DialogUtils.showBlackDialog(
				clickListener.activity.activity, "正在提交中...");
		clickListener.activity.dialog.setCancelable(false);
	}

	@Override
	public void onAfter() {
		super.onAfter();
		clickListener.activity.dialog.dismiss();
	}

	public void handleSubmitResult(ApiResponse response) {
		clickListener.activity.dialog.dismiss();
		// A code of 0 alone is not enough; the message must also equal "success", ignoring case,
		// before the screen is closed.
		if (response.getCode() == 0
				&& response.getMsg().equalsIgnoreCase("success")) {
			clickListener.activity.dialog = DialogUtils.showBlackDialog(
					clickListener.activity.activity, "提交成功");
			ToastUtils.showLongToast(clickListener.activity.activity,
					"感谢您的宝贵建议");
			clickListener.activity.activity.finish();
		} else {
			clickListener.activity.dialog = DialogUtils.showBlackDialog(
					clickListener.activity.activity, "提交失败");
		}
	}
}
