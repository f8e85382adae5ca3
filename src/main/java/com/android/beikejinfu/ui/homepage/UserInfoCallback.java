package com.android.beikejinfu.ui.homepage;

import android.graphics.Bitmap;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

/**
 * Handles the user-info reply for MineFragment and writes the result straight into that fragment's
 * fields and views.
 */
class UserInfoCallback extends ResultCallback {
	final MineFragment homeFragment;

	UserInfoCallback(MineFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onResponse(Object response) {
		handleUserInfo((ApiResponse) response);
	}

	public void handleUserInfo(ApiResponse response) {
		Logger.error("getUserInfo:" + response.toString());
		// Any code other than 0 is ignored, with nothing shown to the user.
		if (response.getCode() == 0) {
			// Any exception here, such as an empty list or a bad JSON object, is only printed.
			// Fields already assigned before the failure keep their new values.
			try {
				homeFragment.userInfo = UserInfo.fromJson(response
						.getList().getJSONObject(0));
				if (homeFragment.userInfo != null) {
					homeFragment.messageView.setText(homeFragment.userInfo
							.getUnreadMsgCount() + "条未读短消息");
					Logger.error(homeFragment.userInfo
							.toString());
					// Runs only after userInfo is assigned and the unread count is shown.
					homeFragment.saveUserInfo();
					homeFragment.appContext.setUserInfo(homeFragment.userInfo);
					homeFragment.prefs.setLCSID(homeFragment.userInfo.getLcsId());
					homeFragment.prefs.setHeadImg(homeFragment.userInfo.getHead());

					com.b.a.b.c_2 options = new com.b.a.b.c_2.a_2()
							.c(
									R.drawable.mine_head)
							.c(R.drawable.mine_head)
							.d(
									R.drawable.mine_head)
							.b(true).d(true).e(true).a(Bitmap.Config.RGB_565)
							.a(new com.b.a.b.c.b_2()).a(com.b.a.b.a.d_2.EXACTLY).d();
					com.b.a.b.d_2.a().a(homeFragment.userInfo.getHead(),
							homeFragment.headView, options);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}
}
