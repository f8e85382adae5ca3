/*
 * Starts a reload when the invite list is pulled down. It stamps the pull header with the current
 * date and time and then calls refreshList on the activity.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class InviteFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MineAccountRl11InviteFriendsActivity activity;

    InviteFriendsRefreshListener(MineAccountRl11InviteFriendsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // FORMAT_ABBREV_ALL shortens month and weekday names so the label stays compact in the
        // header.
        String label = DateUtils.formatDateTime(activity.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.refreshList();

    }
}
