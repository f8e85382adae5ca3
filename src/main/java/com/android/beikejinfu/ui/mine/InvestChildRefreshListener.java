/*
 * Runs when the user pulls the investment list down. It writes the current date and time,
 * abbreviated, into the header's last-updated label, then calls InvestChildFragment.reloadData to
 * request page 1 again.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class InvestChildRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
      final InvestChildFragment fragment;

    InvestChildRefreshListener(InvestChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 更新列表中 "最后更新"的时间
            String label =
                    DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            fragment.reloadData();
        }

}
