/*
 * Appends a further page of messages to the list the current adapter shows and refreshes the
 * adapter. appendMessages adds the rows and also returns whether the end was reached. A non-zero
 * code or an error decrements page, and onAfter ends the refresh animation.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

class MessageMoreCallback extends ResultCallback {
    final MessageActivity activity;

    MessageMoreCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            activity.endReached = activity.appendMessages(response);
            activity.adapter.notifyDataSetChanged();

        } else {
            activity.page--;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.page--;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshListView.onRefreshComplete();

    }
}
