/*
 * Saves a new address for the address-edit screen. Before the request it shows a non-cancelable
 * saving dialog, and after the request it closes that dialog. On code 0 it hands the address back
 * to the caller, updates the cached user and leaves the page. A nonzero code or a failed request
 * shows a message dialog that a DialogDismissThread closes. The callback writes the activity's
 * saveDialog and confirmDialog fields, and onAfter relies on onBefore having set saveDialog.
 */
package com.android.beikejinfu.ui.mine;

import android.content.Intent;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.thread.DialogDismissThread;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

/** 添加地址的回调 */
class AddAddressCallback extends ResultCallback {

	final MineAccountRl3PersonalDataAddressActivity activity;
	/**
	 * The address sent with the request, kept so it can be returned and cached once the server
	 * accepts it.
	 */
	private final String address;

	AddAddressCallback(MineAccountRl3PersonalDataAddressActivity activity,
			String address) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public void onResponse(Object response) {
		handleAddressSaved((ApiResponse) response);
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
		activity.saveDialog = DialogUtils.showBlackDialog(activity.activity,
				"保存中...");
		activity.saveDialog.setCancelable(false);
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.saveDialog.dismiss();
	}

	public void handleAddressSaved(ApiResponse response) {
		Logger.e("addAddress:" + response.toString());
		if (response.getCode() == 0) {
			Intent intent = new Intent();
			intent.putExtra("result", address);
			activity.setResult(102, intent);
			// The user object and the app-level copy are updated together, so other screens that
			// read the user from AppContext see the new address.
			activity.user.setAddress(address);
			activity.appContext.setUserInfo(activity.user);
			ActivityNavigator.exitPage(activity.activity);
		} else {
			activity.confirmDialog = DialogUtils.showBlackDialog(
					activity.activity, response.getMsg());
			new DialogDismissThread(activity.confirmDialog).start();
		}
	}
}
