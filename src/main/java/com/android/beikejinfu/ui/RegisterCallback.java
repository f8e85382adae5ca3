/*
 * Handles the account-registration response. On success, the username and password are stored
 * through SharedPerferenceUtils and again in AppPreferences after AES encryption, result code 1001
 * is set for the calling activity, and the page is closed. Otherwise the server's message is
 * shown.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.AppPreferences;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.AesCipher;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

class RegisterCallback extends ResultCallback {

	/**
	 * username and password are kept from the request, because the response is not read for the
	 * credentials.
	 */
	final AccountRegisterActivity activity;
	private final String username;
	private final String password;

	RegisterCallback(AccountRegisterActivity activity, String username,String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onResponse(Object response) {
		handleRegisterResult((ApiResponse) response);
	}

	public void handleRegisterResult(ApiResponse response) {
		Logger.e("register" + response.toString());
		if (response.getCode() == 0) {
			SharedPerferenceUtils util=new SharedPerferenceUtils(activity.activity);
			util.setZuesU(username);
			util.setZuesP(password);
			// The result code 1001 is set before exitPage, so the caller receives it when this
			// screen closes.
			activity.setResult(1001);
			try {
				AppPreferences.getInstance(activity.activity).put("user", AesCipher.encrypt("666999", username));
				AppPreferences.getInstance(activity.activity).put("userp", AesCipher.encrypt("666999", password));
			} catch (Exception e) {
				e.printStackTrace();
			}
			ActivityNavigator.exitPage(activity.activity);
		} else {
			// On failure the screen stays open and shows the server's message as a toast.
			ToastUtils.show(activity.activity, response.getMsg());
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

}
