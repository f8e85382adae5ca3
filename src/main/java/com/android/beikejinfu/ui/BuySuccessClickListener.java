/*
 * Closes the purchase-success screen when the attached view is clicked.
 */
package com.android.beikejinfu.ui;

import android.view.View;

class BuySuccessClickListener implements View.OnClickListener {
	final BuySuccessActivity activity;

	BuySuccessClickListener(BuySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
