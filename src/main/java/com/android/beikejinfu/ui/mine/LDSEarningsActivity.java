/*
 * Shows a paged, pull-to-refresh list of pending earnings by requesting profit list type "1" from
 * AppContext, with the total from the "money" extra in a header label. onCreate requests page 1.
 * Pull-to-refresh resets the paging state and reloads. Reaching the last item calls loadMore for
 * the next page. Each callback and listener receives this activity so it can reach records,
 * adapter, page and endReached.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.EarningsAdapter;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class LDSEarningsActivity extends SwipeBackActivity {
	Activity activity;
	private AppContext appContext;
	PullToRefreshListView refreshListView;
	ListView listView;
	List<BorrowRecord> records;
	EarningsAdapter adapter;
	/**
	 * One-based page index; refreshData resets it to 1.
	 */
	int page = 1;
	final int pageSize = 15;
	/**
	 * Cleared by refreshData when paging restarts.
	 */
	boolean endReached = false;
	/**
	 * Profit list type sent with every request; LJEarningsActivity uses "0" instead.
	 */
	private final String type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_dsearnings);
		activity = this;
		appContext = (AppContext) getApplicationContext();
		((TextView) findViewById(R.id.tv2)).setText(getIntent()
				.getStringExtra("money"));
		initViews();
	}

	private void initViews() {
		setTitleText("待收收益");
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = refreshListView.getRefreshableView();
		records = new ArrayList<BorrowRecord>();

		// The first load uses ProfitListCallback, which differs from the callback used for
		// pull-to-refresh.
		appContext.getProfitList(activity, type, page,
				new ProfitListCallback(this));
		refreshListView.setOnRefreshListener(new LDSEarningsRefreshListener(
				this));
		refreshListView.setOnLastItemVisibleListener(new EarningsLoadMoreListener(
				this));
		refreshListView.setOnPullEventListener(com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper
				.createPullEventListener(activity));

	}

	/**
	 * page is reset before the request, so a later loadMore asks for page 2.
	 */
	final void refreshData() {
		page = 1;
		endReached = false;
		appContext.getProfitList(activity, type, page,
				new LDSEarningsRefreshCallback(this));
	}

	final void loadMore() {
		// The page counter advances when the request is sent, not when its reply arrives; a failed
		// request steps it back.
		page++;
		appContext.getProfitList(activity, type, page,
				new LDSEarningsMoreCallback(this));
	}

}
