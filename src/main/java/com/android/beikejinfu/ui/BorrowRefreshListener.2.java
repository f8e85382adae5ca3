package com.android.beikejinfu.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class BorrowRefreshListener implements OnRefreshListener<ListView> {

	final BorrowListFragment fragment;

	BorrowRefreshListener(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 重新加载
		fragment.reloadData();
	}

}
