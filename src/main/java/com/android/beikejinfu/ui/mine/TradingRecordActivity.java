/*
 * Shows the user's trade records in a pull-to-refresh list, paged by pageIndex starting at 1.
 * onCreate requests the first page with TradingRecordInitialCallback, then wires a refresh
 * listener, a last-item listener and a pull-event listener. A refresh resets pageIndex to 1 and
 * clears noMoreData before fetching again, each through its own callback type.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.EarningsListAdapter;
import com.android.beikejinfu.model.FundRecord;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordActivity extends BaseSwipeBackActivity {

	Activity activity;
	private AppContext appContext;
	PullToRefreshListView pullListView;
	ListView listView;
	List<FundRecord> records;
	EarningsListAdapter adapter;
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_tradingrecord);
		activity = this;
		// The application context is cast to AppContext because getTrades is called on it for
		// every page request.
		appContext = (AppContext) getApplicationContext();
		initViews();
	}

	private void initViews() {
		setHeaderTitle("交易记录");
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = pullListView.getRefreshableView();
		records = new ArrayList<FundRecord>();
		appContext.getTrades(activity, pageIndex,
				new TradingRecordInitialCallback(this));

		pullListView.setOnRefreshListener(new TradingRecordRefreshListener(
				this));
		pullListView
				.setOnLastItemVisibleListener(new TradingRecordLoadMoreListener(
						this));
		pullListView
				.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper
						.createPullEventListener(activity));
	}

	final void reloadRecords() {
		pageIndex = 1;
		noMoreData = false;
		appContext.getTrades(activity, pageIndex,
				new TradingRecordRefreshCallback(this));
	}

	final void loadMoreRecords() {
		// Incremented before fetching, so with pageIndex at 1 the next call requests page 2.
		pageIndex++;
		appContext.getTrades(activity, pageIndex,
				new TradingRecordListCallback(this));
	}

	final int pageSize = 20;
	boolean noMoreData = false;

}
