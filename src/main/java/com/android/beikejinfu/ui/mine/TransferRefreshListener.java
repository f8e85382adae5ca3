/*
 * Runs when the user pulls the transfer list down. It stamps the header's last-updated label with
 * the current date and time, abbreviated, then calls TransferListFragment.reloadData to request
 * page 1 again.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class TransferRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TransferListFragment fragment;

    TransferRefreshListener(TransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 更新列表中 "最后更新"的时间
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.reloadData();
    }
}
