/*
 * Shows the static about-us layout under its title; it has no behavior beyond what the base swipe
 * activity supplies.
 */
package com.android.beikejinfu.ui.mine;

import android.os.Bundle;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;

public class MineAccountRl10SystemSettingsAboutUsActivity extends BaseSwipeActivity {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl10systemsettings_aboutus);
		setTitleText("关于我们");  
	}

}
