/*
 * Receives the result of a revoke request started by ConfirmRevokeListener. onBefore shows a
 * non-cancelable progress dialog stored in TransferAdapter; success shows a message and removes
 * the revoked row; an error shows a failure message; and onAfter dismisses the stored dialog.
 */
package com.android.beikejinfu.adapter;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.DialogUtils;
import com.squareup.okhttp.Request;

class RevokeCallback extends ResultCallback<ApiResponse> {
    final ConfirmRevokeListener parent;
    private final int position;

    RevokeCallback(ConfirmRevokeListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResponse(ApiResponse response) {
        onRevokeSuccess(response);
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        this.parent.parent.adapter.dialog = DialogUtils.showBlackDialog(this.parent.parent.adapter.context, "正在撤销...");
        this.parent.parent.adapter.dialog.setCancelable(false);
    }

    public void onRevokeSuccess(ApiResponse response) {
        DialogUtils.showBlackDialog(this.parent.parent.adapter.context, "撤销成功");
        // Removes the item at the position captured when the row was bound, then
        // notifyDataSetChanged redraws the list.
        this.parent.parent.adapter.items.remove(this.position);
        this.parent.parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Request request, Exception e) {
        DialogUtils.showBlackDialog(this.parent.parent.adapter.context, "撤销失败");
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Relies on onBefore having set adapter.dialog for this request.
        this.parent.parent.adapter.dialog.dismiss();
    }
}
