/*
 * Long-press handler for the promo tile; returning false leaves the long press unconsumed.
 */
package com.android.beikejinfu.ui.homepage;

import android.view.View;

class BannerLongClickListener implements View.OnLongClickListener {
	
	final DiscoveryFragment owner;
	
	BannerLongClickListener(DiscoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(final View v) {
		return false;
	}
	
}
