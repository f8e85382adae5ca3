/*
 * Shows the first page of messages. On code 0 it empties messages, lets appendMessages fill the
 * list from the response and stores its boolean result as endReached. It then attaches a new
 * MessageAdapter. Other codes leave the list untouched, errors are printed, and onAfter ends the
 * pull-to-refresh animation.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.MessageAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

class MessageListCallback extends ResultCallback {
    final MessageActivity activity;

    MessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        Logger.e("getMessage:" + response.toString());
        if (response.getCode() == 0) {
            // Clearing first means the list holds only this response's messages, not rows from
            // earlier pages.
            activity.messages.clear();
            activity.endReached = activity.appendMessages(response);
            activity.adapter = new MessageAdapter(activity.activity, activity.messages);
            activity.listView.setAdapter(activity.adapter);

        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();

    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshListView.onRefreshComplete();

    }
}
