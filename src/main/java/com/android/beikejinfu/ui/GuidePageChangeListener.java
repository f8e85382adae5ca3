/*
 * Passes the selected guide page index to GuideActivity.selectPage; scroll offsets and
 * scroll-state changes are ignored.
 */
package com.android.beikejinfu.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Runs once a page becomes selected, not during the drag.
		activity.selectPage(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
