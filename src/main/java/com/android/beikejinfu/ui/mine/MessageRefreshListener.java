/*
 * On a pull-down of the message list, this stamps the header with the current abbreviated date and
 * time and then calls refreshMessages on the activity.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Unlike the other refresh listeners, this one takes the application context directly from
        // the activity rather than from its activity field.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.refreshMessages();

    }
}
