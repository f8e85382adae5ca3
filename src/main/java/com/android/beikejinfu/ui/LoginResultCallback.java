/*
 * Processes the login response for the username and password captured at construction. On code 0
 * it marks the app logged in, stores the token and the credentials in both preference stores, then
 * routes onward based on the launching intent and activity.params. It then switches the app to tab
 * 3 and closes the login screen. On any other code it marks the app logged out and shows the
 * server's message, and onAfter clears activity.submitting so the form can be sent again.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.AppPreferences;
import com.android.beikejinfu.interceptor.LoginInvoker;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.AesCipher;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class LoginResultCallback extends ResultCallback {

	final AccountLoginActivity activity;
	/**
	 * The credentials are kept as entered so they are stored only after a code 0 response.
	 */
	private final String username;
	private final String password;

	LoginResultCallback(AccountLoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onResponse(Object object) {
		handleLoginResult((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.submitting = false;
	}

	public void handleLoginResult(ApiResponse resp) {
		// 登录成功后把账号信息保存到本地。
		if (resp.getCode() == 0) {
			// All success steps share one try block, so an exception in any step skips the rest,
			// including the page exit.
			try {
				Logger.error(resp.toString());
				// 1.更新配置和状态
				activity.appContext.setLoggedIn(true);
				activity.appContext.getPrefs().setToken(resp.getToken());
				activity.preferenceUtils.setZuesU(username);
				activity.preferenceUtils.setZuesP(password);
				// The gesture password flag is turned off on both success and failure.
				activity.preferenceUtils.setGesturePassword(false);
				// The credentials are stored a second time, as AesCipher output under the "user"
				// and "userp" entries of AppPreferences, beside a "login" entry of "yes".
				AppPreferences.getInstance(activity.activity).put("user", AesCipher.encrypt("666999", username));
				AppPreferences.getInstance(activity.activity).put("userp", AesCipher.encrypt("666999", password));
				AppPreferences.getInstance(activity.activity).put("login", "yes");
				// 2.加载用户信息
				if (activity.getIntent().getBooleanExtra("isNeedNotify", false)) {
					// 获取用户信息
					activity.appContext.requestUserInfo(new com.android.beikejinfu.ui.UserInfoCallback(this));
				} else {
					// 判断是否是拦截器过来的
					if (activity.params == 1001) {
						// With params 1001 the intent must carry a LoginInvoker under "invoker",
						// which is run here with the activity. When isNeedNotify is true this
						// branch is skipped, and UserInfoCallback runs the invoker instead.
						LoginInvoker invoker = activity.getIntent().getParcelableExtra("invoker");
						// 跳转到相关页面
						invoker.invoke(activity.activity);
					} else if (activity.params == 55) {
						// 返回到主页
						ActivityNavigator.openHome(activity.activity);
					}
				}
				// 切换标签页
				activity.appContext.selectTab(3);
				// This check is independent of the branches above. With params 65683 the gesture
				// editor is opened, receiving params, before the login page exits.
				if (activity.params == 65683) {
					ActivityNavigator.openGestureEdit(activity.activity, activity.params);
				}
				// Reached on every successful path, even while a user info request is still
				// pending. UserInfoCallback later reaches the activity through this callback.
				ActivityNavigator.exitPage(activity.activity);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// On a rejected login the logged-in state and gesture flag are both cleared before the
			// message is shown.
			activity.appContext.setLoggedIn(false);
			activity.preferenceUtils.setGesturePassword(false);
			ToastUtils.showToast(activity.activity, resp.getMsg());
		}
	}

}
