/*
 * Handles the user-info reply for MineFragment. On code 0 it parses the first list entry and shows
 * the unread message count. It then saves the profile on the fragment, the app context and the
 * preferences, and loads the avatar as a circle. Other codes are only logged, and errors are only
 * printed.
 */
package com.android.beikejinfu.ui.homepage;

import android.graphics.Bitmap;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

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
		if (response.getCode() == 0) {
			// The catch covers every step inside, so a failure partway through leaves the writes
			// already done (userInfo, message text, prefs) in place.
			try {
				// The parse result is stored on the fragment before the null check, so a null
				// result replaces any earlier userInfo.
				homeFragment.userInfo = UserInfo.fromJson(response
						.getList().getJSONObject(0));
				if (homeFragment.userInfo != null) {
					homeFragment.messageView.setText(homeFragment.userInfo
							.getUnreadMsgCount() + "条未读短消息");
					Logger.error(homeFragment.userInfo
							.toString());
					homeFragment.saveUserInfo();
					homeFragment.appContext.setUserInfo(homeFragment.userInfo);
					homeFragment.prefs.setLCSID(homeFragment.userInfo.getLcsId());
					homeFragment.prefs.setHeadImg(homeFragment.userInfo.getHead());

					// The avatar falls back to mine_head for an empty URI or a failed load. It is
					// cached in memory and on disk, decoded as RGB_565 and drawn as a circle.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showImageForEmptyUri(
									R.drawable.mine_head)
							.showImageForEmptyUri(R.drawable.mine_head)
							.showImageOnFail(
									R.drawable.mine_head)
							.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
							.displayer(new CircleBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
					ImageLoader.getInstance().displayImage(homeFragment.userInfo.getHead(),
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
