/*
 * Turns a ListView into a paging list. When the user drags upward and the last row, the footer, is
 * visible, it starts a background task for the next page and shows a loading footer. One footer
 * view is inflated once and switched between a loading state and a no-more state. Tapping a row
 * opens the detail screen with that row's id. The loading flag, page counter and drag direction
 * are shared by the touch, scroll and load paths.
 */
package com.android.beikejinfu.loanitemlist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.beikejinfu.LoanItemDetailActivity;
import com.android.beikejinfu.R;
import com.android.beikejinfu.WZDApplication;

import unnamed.LoanItemLoadCallback;
import unnamed.LoanItemLoadTask;
import unnamed.StringDecoder;

public class LoanItemListView extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	public View footerView;
	public boolean loading = false;
	public int pageCount = 0;
	public LoanItemLoadCallback loadCallback;
	protected int savedPosition = 0;
	public boolean onlyInvesting = false;
	protected float touchStartY;
	protected boolean scrollingUp;

	public LoanItemListView(Context context) {
		super(context);
	}

	public LoanItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoanItemListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.footerView = View.inflate(this.getContext(),
				R.layout.layout_loan_item_list_view_footer, null);
		this.footerView.setVisibility(View.GONE);
		// Added through super because this class's own addFooterView is a no-op. Passing
		// isSelectable false keeps the footer from firing item clicks.
		super.addFooterView(footerView, null, false);

		// Listeners also go through super, because the overrides below discard any listener set
		// from outside, so this view always stays its own scroll and click handler.
		super.setOnItemClickListener(this);
		super.setOnScrollListener(this);
	}

	@Override
	public void addFooterView(View v, Object data, boolean isSelectable) {
	}

	@Override
	public void addFooterView(View v) {
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener l) {
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d(StringDecoder.decode("Smith"), "Scroll State Changed.");
		// Loads only when no load is in flight and the last drag moved upward. getCount includes
		// the footer, so ten rows plus the footer give 11, and the check passes once position 10,
		// the footer, is visible. Clearing scrollingUp means one drag starts at most one page.
		if (!loading && scrollingUp) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				scrollingUp = false;
				loadNextPage();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = ev.getY();
			scrollingUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives a negative delta: going from y 400 to 350 gives -50, so
			// scrollingUp becomes true.
			scrollingUp = (ev.getY() - touchStartY) < 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d(StringDecoder.decode("Smith"), "Clicked Item ID: " + id);
		Intent intent = new Intent();
		intent.setClass(this.getContext(), LoanItemDetailActivity.class);
		// The adapter's row id is passed as a long extra under "item_id".
		intent.putExtra("item_id", id);
		this.getContext().startActivity(intent);
	}

	public void setOnlyInvesting(boolean value) {
		this.onlyInvesting = value;
	}

	public void loadNextPage() {
		pageCount++;
		startLoading();
	}

	protected void startLoading() {
		// Set before the task starts, so scroll-state changes during the load cannot start a
		// second one.
		loading = true;
		showLoadingFooter();
		new LoanItemLoadTask(this).executeOnExecutor(
				((WZDApplication) this.getContext().getApplicationContext())
						.getCachedExecutor(), null);
	}

	/**
	 * Shows the spinner row and hides the no-more row, then makes the footer visible; it starts
	 * out GONE from onFinishInflate.
	 */
	public void showLoadingFooter() {
		this.footerView.findViewById(R.id.list_header_loading).setVisibility(
				View.VISIBLE);
		this.footerView.findViewById(R.id.list_header_no_more).setVisibility(
				View.GONE);
		this.footerView.setVisibility(View.VISIBLE);
	}

	public void showNoMoreFooter() {
		this.footerView.findViewById(R.id.list_header_loading).setVisibility(
				View.GONE);
		this.footerView.findViewById(R.id.list_header_no_more).setVisibility(
				View.VISIBLE);
		this.footerView.setVisibility(View.VISIBLE);
	}

}
