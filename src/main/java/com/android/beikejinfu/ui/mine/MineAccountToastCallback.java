/*
 * Takes the raw string body of a response and passes it to ActivityNavigator.openYiBao together
 * with the fixed number 65672. Errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.squareup.okhttp.Request;

class MineAccountToastCallback extends ResultCallback {
    final MineAccountActivity activity;

    MineAccountToastCallback(MineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        // The response is cast to String, so this callback expects a plain string result rather
        // than an ApiResponse.
        openYiBao((String) obj);
    }

    public void openYiBao(String response) {
        ActivityNavigator.openYiBao(activity.activity,
                response, 65672);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
}
