/*
 * Drives the dialogs around a transfer submission. onBefore shows a non-cancelable dialog and
 * stores it on the settings activity; a zero response code shows a success dialog, and a request
 * error shows a failure dialog. onAfter starts a DismissDelayThread that dismisses the stored
 * dialog two seconds later. The response is logged before its code is checked.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

/**
 * Callback to submit the transfer request
 */
class TransferSubmitCallback extends ResultCallback {

    final MyTransferSettingsActivity settingsActivity;

    TransferSubmitCallback(MyTransferSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        DialogUtils.showBlackDialog(settingsActivity.activity, "提交失败");
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // Stored on the activity so DismissDelayThread can reach this same dialog later through
        // the callback.
        settingsActivity.dialog = DialogUtils.showBlackDialog(settingsActivity.activity, "提交中...");
        settingsActivity.dialog.setCancelable(false);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        new DismissDelayThread(this).start();
    }

    public void handleResponse(ApiResponse response) {
        Logger.e("transfer:" + response.toString());
        if (response.getCode() == 0) {
            DialogUtils.showBlackDialog(settingsActivity.activity, "提交成功");

        }

    }
}
