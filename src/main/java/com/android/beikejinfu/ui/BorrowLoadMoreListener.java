package com.android.beikejinfu.ui;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class BorrowLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final FirstTabFragment fragment;
    
    BorrowLoadMoreListener(FirstTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Fires whenever the last row shows. The busy and end-of-data checks are in loadNextPage.
        fragment.loadNextPage();
    }
    
}
