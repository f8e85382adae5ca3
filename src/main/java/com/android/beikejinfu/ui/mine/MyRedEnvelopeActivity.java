/*
 * Lists the user's red envelopes in a pull-to-refresh list, fetched from appContext in pages of 20
 * starting at page 1. initData makes the first request and registers refresh, last-item and pull
 * listeners, each bound to this activity. refresh restarts from page 1, and loadMore asks for the
 * next page unless a load is already in progress.
 */
package com.android.beikejinfu.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.RedRecordAdapter;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.pulltorefresh.library.helper.PullEventHelper;
import com.android.beikejinfu.ui.swipeback.BaseSwipeBackActivity;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 * 
 */
public class MyRedEnvelopeActivity extends BaseSwipeBackActivity {

	int pageNumber = 1;
	final int pageSize = 20;

	Activity activity;

	PullToRefreshListView listView;
	ListView innerListView;

	List<Coupon> envelopes;
	RedRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red);

		activity = MyRedEnvelopeActivity.this;

		initViews();
		initData();
	}

	private void initViews() {
		setTitle("我的红包");
		findViewById(R.id.red_instruction).setOnClickListener(
				new RedEnvelopeRuleClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		innerListView = listView.getRefreshableView();
	}

	private void initData() {
		envelopes = new ArrayList<Coupon>();

		appContext.fetchRedEnvelopes(activity, pageNumber, pageSize,
				new RedEnvelopeInviteCallback(this));

		listView.setOnRefreshListener(new RedEnvelopeRefreshListener(this));

		// Loading more events
		listView.setOnLastItemVisibleListener(new RedEnvelopeLoadMoreListener(this));
		listView.setOnPullEventListener(PullEventHelper.createPullEventListener(activity));
	}

	/**
	 * 手动刷新
	 * 
	 */
	boolean noMoreData = false;

	final void refresh() {
		pageNumber = 1;
		// Resets both paging fields, so the next loadMore continues from page 2.
		noMoreData = false;
		appContext.fetchRedEnvelopes(activity, pageNumber, pageSize,
				new RedEnvelopeRefreshCallback(this));
	}

	/**
	 * 加载更多
	 * 
	 */
	boolean isLoadingMore = false;

	final void loadMore() {
		// This method sets isLoadingMore but never clears it; while it is true, each call only
		// shows a toast.
		if (isLoadingMore) {
			ToastUtils.show(activity, R.string.adding);
		} else {
			isLoadingMore = true;
			// The page number rises before the request: after page 1, the next call asks for page
			// 2, which at 20 per page holds items 21 to 40.
			++pageNumber;
			appContext.fetchRedEnvelopes(activity, pageNumber, pageSize,
					new RedEnvelopeLoadMoreCallback(this));
		}
	}
}
