package com.android.beikejinfu.ui;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class BorrowLoadMoreListener implements OnLastItemVisibleListener {

	final BorrowListFragment fragment;

	BorrowLoadMoreListener(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// 加载更多
		fragment.loadNextPage();
	}

}
