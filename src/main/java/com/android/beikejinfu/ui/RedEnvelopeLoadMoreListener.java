/*
 * When the last row becomes visible, shows the no-data message once the end has been reached, and
 * otherwise asks the activity to load more.
 */
package com.android.beikejinfu.ui;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class RedEnvelopeLoadMoreListener implements OnLastItemVisibleListener {

	final RedEnvelopeActivity activity;

	RedEnvelopeLoadMoreListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// noMoreData is set by the first-page, refresh and load-more callbacks whenever a page
		// comes back shorter than pageSize.
		if (activity.noMoreData) {
			Toast.makeText(activity.activity, R.string.no_datas, Toast.LENGTH_SHORT).show();
		} else {
			activity.loadMore();
		}
	}

}
