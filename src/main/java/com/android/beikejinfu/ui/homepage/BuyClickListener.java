/*
 * Handles taps on the featured product's buy button, opening the product detail screen only while
 * the fragment's canBuy flag is set.
 */
package com.android.beikejinfu.ui.homepage;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

class BuyClickListener implements View.OnClickListener {
	final RecommendedFragment fragment;

	BuyClickListener(RecommendedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.canBuy) {
			ActivityNavigator.openProductDetail(
					fragment.getActivity(),
					fragment.borrowProduct);
		}

	}
}
