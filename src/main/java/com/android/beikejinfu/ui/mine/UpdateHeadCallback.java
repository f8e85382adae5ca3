/*
 * After an avatar upload, a code 0 reply shows a success toast and calls selectTab(3) on the app
 * context. A nonzero reply changes nothing on screen, and request failures are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

/** 上传头像成功的回调方法 */
class UpdateHeadCallback extends ResultCallback {

	final MineAccountRl3PersonalDataActivity activity;

	UpdateHeadCallback(MineAccountRl3PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleHeadUpdate((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleHeadUpdate(ApiResponse response) {
		// Every reply is logged before the code is checked, including failed ones.
		Logger.e("updateUserInfoByHead:" + response.toString());
		if (response.getCode() == 0) {
			ToastUtils.showToast(activity.activity, "头像更新成功");
			activity.appContext.selectTab(3);
		}
	}
}
