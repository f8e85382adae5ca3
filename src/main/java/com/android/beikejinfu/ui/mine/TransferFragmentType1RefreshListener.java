/*
 * On a pull-to-refresh gesture, it writes the current date and time, abbreviated, into the
 * header's last-updated label. It then has the type "1" fragment reload its first page.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class TransferFragmentType1RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TransferFragmentType1 fragment;

    TransferFragmentType1RefreshListener(TransferFragmentType1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label is set before the reload starts, so it shows when the refresh began.
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        fragment.reloadFirstPage();
    }
}
