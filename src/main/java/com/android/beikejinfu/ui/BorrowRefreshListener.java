/*
 * Stamps the pull-to-refresh header with the current date and time as its last-updated label, then
 * asks the owning fragment to load its data again.
 */
package com.android.beikejinfu.ui;

import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh of the product list (FirstTabFragment) or of the transfer list
 * (BorrowListFragment); the constructor tells which.
 */
class BorrowRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Exactly one of fragment and listFragment is non-null, depending on which constructor was
     * used.
     */
    final FirstTabFragment fragment;
    final BorrowListFragment listFragment;
    
    BorrowRefreshListener(FirstTabFragment fragment) {
        this.fragment = fragment;
        this.listFragment = null;
    }

	BorrowRefreshListener(BorrowListFragment fragment) {
		this.fragment = null;
		this.listFragment = fragment;
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The owner only supplies the Context used to format the label.
        Fragment owner = fragment != null ? fragment : listFragment;
        String label = DateUtils.formatDateTime(owner.getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A FirstTabFragment owner goes back to page 1 and keeps its current sort settings.
        if (fragment != null) {
            fragment.reloadFirstPage();
        } else {
		// 重新加载
		listFragment.reloadData();
        }
    }
    
}
