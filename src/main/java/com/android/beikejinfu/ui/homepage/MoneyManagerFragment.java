/*
 * Hosts two pager tabs, a first tab and a borrow list, under a two-part title bar, and keeps the
 * title highlight matched to the shown page. A tap on either title half recolors the bar and
 * switches the page. Swipes reach TabPageChangeListener, which repeats the recoloring and records
 * currentPage. refresh forwards to the tab that currentPage names.
 */
package com.android.beikejinfu.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.SimpleFragmentPagerAdapter;
import com.android.beikejinfu.ui.BorrowListFragment;
import com.android.beikejinfu.ui.FirstTabFragment;
import com.android.beikejinfu.view.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoneyManagerFragment extends Fragment implements
		View.OnClickListener {
	private ChildViewPager viewPager;
	private FirstTabFragment firstTab;
	private BorrowListFragment secondTab;
	TextView titleLeft;
	TextView titleRight;
	private TextView titleRightClick;
	private TextView titleLeftClick;
	RelativeLayout titleBar;
	private List<Fragment> fragments;
	/**
	 * Text color of the selected title half, read from resources in onCreateView and also used by
	 * TabPageChangeListener.
	 */
	int selectedColor;
	/**
	 * Index of the shown page, 0 or 1; written only by TabPageChangeListener.
	 */
	int currentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_moneymanager,
				container, false);
		selectedColor = getResources().getColor(R.color.money);
		viewPager = (ChildViewPager) view.findViewById(R.id.childViewPager);
		titleLeft = (TextView) view.findViewById(R.id.title_left);
		titleLeftClick = (TextView) view.findViewById(R.id.title_left_click);
		titleRight = (TextView) view.findViewById(R.id.title_right);
		titleRightClick = (TextView) view.findViewById(R.id.title_right_click);
		titleBar = (RelativeLayout) view.findViewById(R.id.title);
		// The tab fragments are built once per fragment instance; when the view is recreated, the
		// same list is reused and only the adapter is rebuilt.
		if (fragments == null) {
			firstTab = new FirstTabFragment();
			secondTab = new BorrowListFragment();
			fragments = new ArrayList<Fragment>();
			fragments.add(firstTab);
			fragments.add(secondTab);
		}
		titleLeftClick.setOnClickListener(this);
		titleRightClick.setOnClickListener(this);
		// Uses the child fragment manager because the tabs are nested inside this fragment.
		viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(),
				fragments));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		return view;
	}

	/**
	 * Needs onCreateView to have run first, since firstTab and secondTab are null until then.
	 */
	public void refresh() {
		if (currentPage == 0) {
			firstTab.refresh();
		} else {
			secondTab.refresh();
		}
	}

	public void refreshSelectedItem() {
		if (currentPage == 0) {
			firstTab.refreshSelectedItem();
		} else {
			firstTab.refreshSelectedItem();
		}
	}

	@Override
	public void onClick(View v) {
		// The color, background and page set here for each half match what TabPageChangeListener
		// applies for the same position.
		switch (v.getId()) {
		case R.id.title_left_click:
			titleRight.setTextColor(Color.parseColor("#ffffff"));
			titleLeft.setTextColor(selectedColor);
			titleBar.setBackgroundResource(R.drawable.recommended_title_left);
			viewPager.setCurrentItem(0);
			break;
		case R.id.title_right_click:
			titleRight.setTextColor(selectedColor);
			titleLeft.setTextColor(Color.parseColor("#ffffff"));
			titleBar.setBackgroundResource(R.drawable.recommended_title_right);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
}
