/*
 * Completes a login sent with isNeedNotify. On code 0 it reads the first element of the response
 * list as UserInfo and stores it in the app context. When activity.params is 1001 it then runs the
 * intent's LoginInvoker.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.interceptor.LoginInvoker;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class UserInfoCallback extends ResultCallback {

	/**
	 * The login callback is held only to reach its activity field.
	 */
	final LoginResultCallback loginCallback;

	UserInfoCallback(LoginResultCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onResponse(Object object) {
		handleUserInfo((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleUserInfo(ApiResponse resp) {
		Logger.error("getUserInfo:" + resp.toString());
		if (resp.getCode() == 0) {
			try {
				// An empty list makes getJSONObject(0) throw JSONException, which is caught and
				// printed, so both the user info update and the invoker are skipped.
				UserInfo userInfo = UserInfo.fromJson(resp.getList().getJSONObject(0));
				if (userInfo != null) {
					loginCallback.activity.appContext.setUserInfo(userInfo);// 用户信息更新最新
					// On this path LoginResultCallback skipped its own invoker branch, so the
					// invoker runs only here.
					if (loginCallback.activity.params == 1001) {
						LoginInvoker invoker = loginCallback.activity.getIntent().getParcelableExtra("invoker");
						invoker.invoke(loginCallback.activity.activity);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
