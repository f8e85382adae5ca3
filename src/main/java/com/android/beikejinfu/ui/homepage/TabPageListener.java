/*
 * Keeps MainActivity's tab bar in step with the pager. On each page selection it resets every
 * title to the normal color, highlights the selected one, updates the icons and records
 * currentIndex.
 */
package com.android.beikejinfu.ui.homepage;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.beikejinfu.R;

class TabPageListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;
	
	TabPageListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onPageScrollStateChanged(final int state) {
		
	}
	
	@Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		
	}
	
	@Override public void onPageSelected(final int position) {
		for (TextView tab : activity.tabTitles) {
			tab.setTextColor(activity.getResources().getColor(R.color.home_text));
		}
		
		activity.tabTitles[position].setTextColor(activity.getResources().getColor(R.color.money));
		
		activity.updateTabIcons(position);
	
		// Selecting the first tab reloads its products and selecting the last reloads its account
		// data; other tabs load nothing here.
		if (position == 0)
			activity.firstFragment.loadBorrowProduct();
		else if(position == 3)
			activity.mineFragment.loadAccountData();
			
		activity.currentIndex = position;

	}
}
