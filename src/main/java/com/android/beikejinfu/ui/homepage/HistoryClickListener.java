/*
 * Handles taps on the investment-history area by opening the invest record screen for the loaded
 * product's id; taps before any product has loaded do nothing.
 */
package com.android.beikejinfu.ui.homepage;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

class HistoryClickListener implements View.OnClickListener {
	final RecommendedFragment fragment;

	HistoryClickListener(RecommendedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if (fragment.borrowProduct != null) {
			ActivityNavigator.openInvestRecord(
					fragment.getActivity(),
					fragment.borrowProduct.getId());
		}
	}
}
