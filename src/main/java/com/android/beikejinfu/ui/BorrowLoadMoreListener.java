package com.android.beikejinfu.ui;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page of the product list (FirstTabFragment) or of the transfer list
 * (BorrowListFragment) when its last row shows.
 */
class BorrowLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final FirstTabFragment fragment;
    final BorrowListFragment listFragment;
    
    BorrowLoadMoreListener(FirstTabFragment fragment) {
        this.fragment = fragment;
        this.listFragment = null;
    }

	BorrowLoadMoreListener(BorrowListFragment fragment) {
		this.fragment = null;
		this.listFragment = fragment;
	}

    @Override
    public void onLastItemVisible() {
        // Fires whenever the last row shows. The busy and end-of-data checks are in loadNextPage.
        if (fragment != null) {
            fragment.loadNextPage();
        } else {
		// 加载更多
		listFragment.loadNextPage();
        }
    }
    
}
