/*
 * Handles a pull-down on the list in LDSEarningsActivity. It writes the current date and time,
 * abbreviated, into the header's last-updated label, then calls the activity's refreshData to load
 * the data again.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class LDSEarningsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LDSEarningsActivity earningsActivity;

    LDSEarningsRefreshListener(LDSEarningsActivity earningsActivity) {
        this.earningsActivity = earningsActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 更新列表中 "最后更新"的时间
        String label = DateUtils.formatDateTime(earningsActivity.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        earningsActivity.refreshData();
    }
}
