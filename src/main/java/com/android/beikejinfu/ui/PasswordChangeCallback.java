/*
 * Handles the password-change response for AccountForgetPasswordActivity. Code 0 shows a success
 * toast and leaves the page through ActivityNavigator.exitPage, and any other code shows the
 * server's message.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

class PasswordChangeCallback extends ResultCallback {
    
    final AccountForgetPasswordActivity activity;
    
    PasswordChangeCallback(AccountForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handlePasswordChange((ApiResponse)obj);
    }

    public void handlePasswordChange(ApiResponse response) {
        Logger.e(response.toString());
        if(response.getCode() == 0){
            // activity.activity is the Context used for the toasts and the navigation.
            ToastUtils.show(activity.activity, "修改成功");
            ActivityNavigator.exitPage(activity.activity);
        }else{
            ToastUtils.show(activity.activity, response.getMsg());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // A failed request is only logged, and no toast is shown.
        e.printStackTrace();
    }
    
}
