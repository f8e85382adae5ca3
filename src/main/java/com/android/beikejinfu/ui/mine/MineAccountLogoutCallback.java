/*
 * Finishes a logout. On code 0 it clears the stored user info, marks the app as logged out,
 * selects tab 3 and shows a success toast. It then closes the settings screen with result code
 * 1001. Other codes and errors change nothing here.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

class MineAccountLogoutCallback extends ResultCallback {
    final MineAccountRl10SystemSettingsActivity activity;

    MineAccountLogoutCallback(MineAccountRl10SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleLogout((ApiResponse) obj);
    }

    public void handleLogout(ApiResponse response) {
        if (response.getCode() == 0) {
            activity.appContext.clearUserInfo();
            activity.appContext.setLoggedIn(false);
            activity.appContext.selectTab(3);
            ToastUtils.show(activity.activity,
                    "成功退出当前账号");
            // setResult comes before finish, so the caller receives the result.
            activity.setResult(1001);
            activity.finish();

        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();

    }
}
