/*
 * Purchase-success screen that sets its title and hands clicks on the OK button to a
 * BuySuccessClickListener built with this activity.
 */
package com.android.beikejinfu.ui;

import android.os.Bundle;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

public class BuySuccessActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_success);
		initViews();
	}

	private void initViews() {
		setHeaderTitle("购买成功");
		findViewById(R.id.ok).setOnClickListener(new BuySuccessClickListener(this));
	}
}
