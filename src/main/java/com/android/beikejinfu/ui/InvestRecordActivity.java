/*
 * Lists the investment records of the item whose id arrives in the intent extra "id", in a
 * pull-to-refresh list. Pull-to-refresh and reaching the last item are wired to listeners that
 * receive this activity. The first page is requested as soon as those listeners are set. The
 * package-private fields (records, adapter, pageNo, noMoreData) can be reached by those listeners
 * and callbacks.
 */
package com.android.beikejinfu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.InvestRecordAdapter;
import com.android.beikejinfu.model.Reward;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordActivity extends SwipeBackActivity {

	Activity activity;
	private AppContext app;
	List<Reward> records;
	InvestRecordAdapter adapter;
	ListView innerListView;
	PullToRefreshListView listView;
	/**
	 * 1-based page counter: loadFirstPage sets it back to 1, and loadNextPage raises it before
	 * each request.
	 */
	int pageNo = 1;
	final int pageSize = 15;
	boolean noMoreData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_record);
		activity = this;
		app = (AppContext) getApplicationContext();
		initViews();
		initListeners();
	}

	private void initViews() {
		initTitle("投资记录");
		listView = (PullToRefreshListView) findViewById(R.id.invest_record_list);
		innerListView = listView.getRefreshableView();
	}

	private void initListeners() {
		records = new ArrayList<Reward>();
		listView.setOnRefreshListener(new InvestRecordRefreshListener(this));
		listView.setOnLastItemVisibleListener(new InvestRecordLoadMoreListener(this));

		innerListView = listView.getRefreshableView();
		listView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper.createPullEventListener(activity));

		loadFirstPage();
	}

	/**
	 * Restarts at page 1 and clears noMoreData; the result goes to InvestRecordCallback, not the
	 * more-pages callback.
	 */
	final void loadFirstPage() {
		pageNo = 1;
		noMoreData = false;
		app.getBorrowTenders(activity, getIntent().getStringExtra("id"), pageNo, new InvestRecordCallback(this));
	}

	final void loadNextPage() {
		// Raised before the request, so after page 1 the next call asks for page 2.
		pageNo++;
		app.getBorrowTenders(activity, getIntent().getStringExtra("id"), pageNo, new InvestRecordMoreCallback(this));
	}

}
