/*
 * Supplies a plain ListView as the refreshable view and adds scroll-triggered loading of more
 * rows. isReadyForPullStart and isReadyForPullEnd answer the base class's drag tests from the
 * list's visible positions. onScrollStateChanged reuses the end test to start a load when the list
 * comes to rest. The loadingMore flag allows one load at a time, until onPullUpRefreshComplete
 * clears it and hides the footer.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.PullMode;

/**
 * A ListView under a pull-to-refresh header. With scroll loading on, coming to rest at the last
 * row shows a loading footer and calls onPullUpToRefresh until onPullUpRefreshComplete.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private LoadingLayout footer;
	private boolean loadingMore;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// Registered here because this method runs inside the base constructor; from then on this
		// view receives the list's scroll state changes.
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// An empty list counts as at its top; otherwise the first row must be position 0, with its
		// top not above the list's edge.
		return refreshableView.getChildCount() == 0 || refreshableView.getFirstVisiblePosition() == 0
				&& refreshableView.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Once added, the footer wrapper counts as a row in both positions, so the test then holds
		// only when the footer row is visible. With an empty list both sides are -1 and the test
		// holds.
		return refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		// Only the first call with true adds the footer; later calls, and calls with false, leave
		// it as it is.
		if (enabled && footer == null) {
			// The footer sits in a wrapper, so that while it is gone the list keeps no room for it.
			LinearLayout wrapper = new LinearLayout(getContext());
			footer = new RotateLoadingLayout(getContext());
			footer.setVisibility(View.GONE);
			wrapper.addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			refreshableView.addFooterView(wrapper, null, false);
		}
	}

	public void onPullUpRefreshComplete() {
		loadingMore = false;
		if (footer != null) {
			footer.setPullMode(PullMode.RESET);
			footer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && footer != null && !loadingMore && getRefreshListener() != null
				&& isReadyForPullEnd()) {
			loadingMore = true;
			footer.setVisibility(View.VISIBLE);
			footer.setPullMode(PullMode.REFRESHING);
			getRefreshListener().onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
