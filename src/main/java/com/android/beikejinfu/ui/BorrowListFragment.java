/*
 * Shows a pull-to-refresh list of transfer products, fetched page by page with type code "2",
 * under three filter tabs that choose the sort. onCreateView requests page 1 with
 * BorrowFirstPageCallback and wires the item click, refresh and last-item listeners. reloadData
 * starts again at page 1 with BorrowRefreshCallback2, and loadNextPage appends the following page
 * through BorrowLoadMoreCallback. The callbacks write straight into the package-visible fields
 * borrowList, borrowAdapter, noMoreData and loading, which makes those fields the state shared
 * with them. Every request reads the current sortField and sortOrder, which the tabs change.
 */
package com.android.beikejinfu.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshListView;
import com.android.beikejinfu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BorrowListFragment extends Fragment implements OnClickListener {

	// 下拉刷新组件
	PullToRefreshListView refreshListView;

	// 当前页码
	private int pageNumber = 1;

	// 每页数据
	final int PAGE_SIZE = 15;

	// 是否已没有更多数据
	boolean noMoreData = false;

	/**
	 * Starts as an empty list in onCreateView. The first-page and refresh callbacks replace the
	 * reference, and the load-more callback appends to it.
	 */
	List<TransferProduct> borrowList;

	/**
	 * Created by the first-page or refresh callback. The load-more callback only notifies it, so
	 * it must exist before a next page arrives.
	 */
	com.android.beikejinfu.adapter.BorrowListAdapter2 borrowAdapter;

	/**
	 * Written by BorrowItemClickListener2 with the index of the row last opened.
	 */
	int selectedPosition = 0;

	ListView listView;

	private RelativeLayout filterLayout1;
	private RelativeLayout filterLayout2;
	private RelativeLayout filterLayout3;
	private TextView filterText1;
	private TextView filterText2;
	private TextView filterText3;
	private ImageView filterArrow2;
	private ImageView filterArrow3;

	/**
	 * 0 for tab 1, 1 for tab 2 and 2 for tab 3, as set through selectTab.
	 */
	private int sortField = 0;

	/**
	 * Either 0 or 1. Tab 2 starts at 0 and tab 3 at 1, and each flips on repeated taps.
	 */
	private int sortOrder = 0;

	private final String typeCode = "2";

	private AppContext appContext;

	/**
	 * Starts at 1 to match the default sort (0, 0), so tapping tab 1 first sends no new sort.
	 */
	private int selectedTab = 1;

	/**
	 * True from the moment loadNextPage sends a request until BorrowLoadMoreCallback.onAfter
	 * clears it, which keeps page requests from overlapping.
	 */
	boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_child2, container, false);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView = refreshListView.getRefreshableView();
		appContext = (AppContext) getActivity().getApplicationContext();
		borrowList = new ArrayList<TransferProduct>();
		// The first page goes to BorrowFirstPageCallback, which creates the adapter that the
		// load-more callback later relies on.
		appContext.getBorrowList(getActivity(), typeCode, pageNumber, sortField, sortOrder, new BorrowFirstPageCallback(this));
		refreshListView.setOnItemClickListener(new BorrowItemClickListener2(this));
		// 完成下拉刷新的时候
		refreshListView.setOnRefreshListener(new BorrowRefreshListener(this));
		// 滚动到底自动加载
		refreshListView.setOnLastItemVisibleListener(new BorrowLoadMoreListener(this));
		filterText1 = (TextView) view.findViewById(R.id.tv1);
		filterLayout1 = (RelativeLayout) view.findViewById(R.id.iv11);
		filterLayout1.setOnClickListener(this);
		filterText2 = (TextView) view.findViewById(R.id.tv2);
		// The tags "1" and "2" record the current direction for repeated taps. selectTab parses
		// them as integers, so they must stay numeric strings.
		filterText2.setTag("1");
		filterArrow2 = (ImageView) view.findViewById(R.id.iv2);
		filterLayout2 = (RelativeLayout) view.findViewById(R.id.iv22);
		filterLayout2.setOnClickListener(this);
		filterText3 = (TextView) view.findViewById(R.id.tv3);
		filterText3.setTag("1");
		filterLayout3 = (RelativeLayout) view.findViewById(R.id.iv33);
		filterLayout3.setOnClickListener(this);
		filterArrow3 = (ImageView) view.findViewById(R.id.iv3);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv11:
			selectTab(1);
			break;
		case R.id.iv22:
			selectTab(2);
			break;
		case R.id.iv33:
			selectTab(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all three tab backgrounds, then highlights the tapped one. Tapping a different tab
	 * applies its default sort and refreshes. Tapping the current tab 2 or 3 flips its direction,
	 * while tapping tab 1 again changes only the highlight.
	 */
	private void selectTab(int selectIndex) {
		filterText1.setBackgroundColor(Color.WHITE);
		filterText2.setBackgroundColor(Color.WHITE);
		filterText3.setBackgroundColor(Color.WHITE);
		if (1 == selectIndex) {
			filterText1.setBackgroundResource(R.drawable.grey_9pg);
			if (selectedTab != 1) {
				filterArrow2.setVisibility(View.GONE);
				filterArrow3.setVisibility(View.GONE);
				selectedTab = 1;
				setSortAndRefresh(0, 0);
			}
		} else if (2 == selectIndex) {
			filterText2.setBackgroundResource(R.drawable.grey_9pg);
			if (selectedTab != 2) {
				filterArrow2.setVisibility(View.VISIBLE);
				filterArrow3.setVisibility(View.GONE);
				selectedTab = 2;
				filterText2.setTag("1");
				filterArrow2.setBackgroundResource(R.drawable.jt_down);
				setSortAndRefresh(1, 0);
			} else {
				// Trace for tab 2: the first selection sets tag "1", a down arrow and sort (1, 0).
				// The next tap finds 1, not 2, so it sets tag "2", an up arrow and (1, 1). The tap
				// after that returns to "1" and (1, 0).
				if (2 == Integer.parseInt((String) filterText2.getTag())) {
					filterText2.setTag("1");
					filterArrow2.setBackgroundResource(R.drawable.jt_down);
					setSortAndRefresh(1, 0);
				} else {
					filterText2.setTag("2");
					filterArrow2.setBackgroundResource(R.drawable.jt_up);
					setSortAndRefresh(1, 1);
				}
			}
		} else if (3 == selectIndex) {
			filterText3.setBackgroundResource(R.drawable.grey_9pg);
			// Tab 3 mirrors tab 2 with the arrow and order reversed. The first selection gives an
			// up arrow and (2, 1), and the next tap gives a down arrow and (2, 0).
			if (selectedTab != 3) {
				filterArrow2.setVisibility(View.GONE);
				filterArrow3.setVisibility(View.VISIBLE);
				selectedTab = 3;
				filterText3.setTag("1");
				filterArrow3.setBackgroundResource(R.drawable.jt_up);
				setSortAndRefresh(2, 1);
			} else {
				if (2 == Integer.parseInt((String) filterText3.getTag())) {
					filterText3.setTag("1");
					filterArrow3.setBackgroundResource(R.drawable.jt_up);
					setSortAndRefresh(2, 1);
				} else {
					filterText3.setTag("2");
					filterArrow3.setBackgroundResource(R.drawable.jt_down);
					setSortAndRefresh(2, 0);
				}
			}
		}
	}

	/**
	 * Stores the sort before calling setRefreshing, so any request made during that refresh
	 * carries the new field and order. It sends no request itself.
	 */
	private void setSortAndRefresh(int field, int order) {
		this.sortField = field;
		this.sortOrder = order;
		refreshListView.setRefreshing();
	}

	public void refresh() {
		refreshListView.setRefreshing();
	}

	/**
	 * Resets paging so that a short result in BorrowRefreshCallback2 can set noMoreData afresh and
	 * load-more starts again after page 1.
	 */
	final void reloadData() {
		// 重新刷新
		pageNumber = 1;
		noMoreData = false;
		appContext.getBorrowList(getActivity(), typeCode, pageNumber, sortField, sortOrder, new BorrowRefreshCallback2(this));
	}

	final void loadNextPage() {
		// A call made while a page is in flight only shows a toast and leaves the page number as
		// it was.
		if (loading) {
			ToastUtils.showToast(getActivity(), "正在加载中...");
			return;
		}
		if (noMoreData) {
			ToastUtils.showToast(getActivity(), "没有更多数据了");
		} else {
			loading = true;
			// The page number is advanced before the request goes out, for example from 1 to 2
			// after the first page.
			pageNumber++;
			appContext.getBorrowList(getActivity(), typeCode, pageNumber, sortField, sortOrder, new BorrowLoadMoreCallback(this));
		}
	}

}
