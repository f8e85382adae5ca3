/*
 * On each pull-to-refresh, stamps the header's last-updated label with the current date and time,
 * then asks the activity to refresh.
 */
package com.android.beikejinfu.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RedEnvelopeRefreshListener implements OnRefreshListener<ListView> {

	final RedEnvelopeActivity activity;

	RedEnvelopeRefreshListener(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flags give an abbreviated date plus time, formatted for the device through the
		// application context.
		String label = DateUtils.formatDateTime(activity.activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The label is set before refresh is called.
		activity.refresh();
	}

}
