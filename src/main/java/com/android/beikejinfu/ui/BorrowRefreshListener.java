package com.android.beikejinfu.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class BorrowRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FirstTabFragment fragment;
    
    BorrowRefreshListener(FirstTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The current date and time, abbreviated, becomes the last-updated label; then the first
        // page is reloaded.
        String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.reloadFirstPage();
    }
    
}
