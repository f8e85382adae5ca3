/*
 * Keeps MoneyManagerFragment's title bar and currentPage matched to the pager when the user
 * swipes, writing directly into the fragment's package-private fields.
 */
package com.android.beikejinfu.ui.homepage;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.android.beikejinfu.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final MoneyManagerFragment fragment;

	TabPageChangeListener(MoneyManagerFragment fragment) {
		this.fragment = fragment;
	}

	// Page selected: highlight the matching half of the title bar
	@Override
	public void onPageSelected(int position) {
		// currentPage is recorded before recoloring so that refresh targets the new page;
		// positions other than 0 and 1 update only currentPage.
		fragment.currentPage = position;
		if (position == 0) {
			fragment.titleRight.setTextColor(Color.parseColor("#ffffff"));
			fragment.titleLeft.setTextColor(fragment.selectedColor);
			fragment.titleBar
					.setBackgroundResource(R.drawable.recommended_title_left);
		} else if (position == 1) {
			fragment.titleRight.setTextColor(fragment.selectedColor);
			fragment.titleLeft.setTextColor(Color.parseColor("#ffffff"));
			fragment.titleBar
					.setBackgroundResource(R.drawable.recommended_title_right);
		}
	}

	/**
	 * Scroll progress and scroll state are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
