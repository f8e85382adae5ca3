/*
 * Handles a pull-down on the LJ earnings list. It writes the current abbreviated date and time
 * into the pull header's last-updated label and then calls refreshData on the activity.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class LJEarningsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LJEarningsActivity activity;

    LJEarningsRefreshListener(LJEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        String label = DateUtils.formatDateTime(activity.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label is set before refreshData, so it is already showing while the reload runs.
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.refreshData();

    }
}
