/*
 * Moves the banner pager to the fragment's current scrollPosition on every message, such as those
 * AutoScrollTask posts.
 */
package com.android.beikejinfu.ui.homepage;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	
	final DiscoveryFragment owner;
	
	ScrollHandler(DiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.bannerPager.setCurrentItem(owner.scrollPosition);
	}
}
