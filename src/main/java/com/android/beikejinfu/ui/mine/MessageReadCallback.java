/*
 * Completes the mark-as-read request started by MessageItemClickListener. On code 0 it sets status
 * 1 on the message at the stored position and notifies the adapter, so the row redraws. Otherwise
 * it toasts the server message. A request error shows a connection-failure toast instead.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * Marks the message at the stored index as read once the server accepts it.
 */
class MessageReadCallback extends ResultCallback {
    final MessageItemClickListener listener;
    private final int position;

    MessageReadCallback(MessageItemClickListener listener, int position) {
        this.listener = listener;
        // The position is captured at tap time and used later, when the reply arrives, to index
        // messages.
        this.position = position;

    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        ToastUtils.show(listener.activity.activity, "联网失败");

    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            listener.activity.messages.get(position).setStatus(1);
            listener.activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(listener.activity.activity, response.getMsg());
        }
    }
}
