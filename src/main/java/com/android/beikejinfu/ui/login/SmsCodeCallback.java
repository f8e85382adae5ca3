package com.android.beikejinfu.ui.login;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

class SmsCodeCallback extends ResultCallback{
    final SmsLoginActivity owner;
    SmsCodeCallback(SmsLoginActivity smsLoginActivity) {
        owner = smsLoginActivity;
    }
    @Override
    public void onResponse(Object response) {
        // Any response that is not an ApiResponse throws ClassCastException here.
        // The result is only logged; the button countdown does not depend on it.
        logSmsResult((ApiResponse) response);
    }
    public void logSmsResult(ApiResponse response){
        Logger.debug("getSmsCode:"+response.toString());
    }

    @Override
    public void onError(Request request, Exception e) {
        // Failures are only printed; the countdown already running keeps going.
        e.printStackTrace();
    }
}
