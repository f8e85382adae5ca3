package com.android.beikejinfu.ui.homepage;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.beikejinfu.R;

class TabPageListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;
	
	TabPageListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onPageScrollStateChanged(final int i) {
		
	}
	
	@Override public void onPageScrolled(final int i, final float v, final int i2) {
		
	}
	
	@Override public void onPageSelected(final int i) {
		for (TextView tab : activity.tabTitles) {
			tab.setTextColor(activity.getResources().getColor(R.color.home_text));
		}
		
		activity.tabTitles[i].setTextColor(activity.getResources().getColor(R.color.money));
		
		activity.updateTabIcons(i);
	
		// Data for the first and last tabs reloads on every selection; the others keep what they
		// loaded.
		if (i == 0)
			activity.firstFragment.loadBorrowProduct();
		else if(i == 3)
			activity.mineFragment.loadAccountData();
			
		// Read by MainActivity.handleBackPress.
		activity.currentIndex = i;

	}
}
