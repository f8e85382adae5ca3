/*
 * When the last message row becomes visible, this shows a short no-more-data toast if endReached
 * is set, and otherwise asks the activity for the next page through loadMoreMessages.
 */
package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class MessageLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.endReached) {
            Toast.makeText(activity.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
        } else {
            activity.loadMoreMessages();
        }
    }
}
