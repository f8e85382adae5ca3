/*
 * Runs when the last row of the record list scrolls into view, and either shows a "No Datas" toast
 * or asks the activity for the next page.
 */
package com.android.beikejinfu.ui;

import android.widget.Toast;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class InvestRecordLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final InvestRecordActivity activity;

	InvestRecordLoadMoreListener(InvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// The noMoreData flag is set by the record callbacks when a page comes back with fewer
		// than pageSize items.
		if (activity.noMoreData) {
			Toast.makeText(activity.activity, "No Datas", Toast.LENGTH_SHORT)
					.show();
		} else {
			activity.loadNextPage();
		}
	}
}
