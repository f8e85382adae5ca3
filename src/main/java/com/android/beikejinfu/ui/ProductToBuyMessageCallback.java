/*
 * Receives a plain String response rather than an ApiResponse and passes it to
 * ActivityNavigator.openYiBao together with activity.activity and the code 65682. Errors are only
 * logged.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.squareup.okhttp.Request;

class ProductToBuyMessageCallback extends ResultCallback {

    final ProductToBuyActivity activity;
    
    ProductToBuyMessageCallback(ProductToBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object str) {
        showMessage((String)str);
    }

    public void showMessage(String message) {
        ActivityNavigator.openYiBao(activity.activity, message, 65682);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
}
