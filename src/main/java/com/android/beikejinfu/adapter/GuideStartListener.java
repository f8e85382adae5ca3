/*
 * Handles the last guide page's start button: it records that the guide was shown, opens home, and
 * finishes the guide activity so Back does not return to it.
 */
package com.android.beikejinfu.adapter;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.SharedPerferenceUtils;

class GuideStartListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideStartListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onClick(View v) {
		//设置已经引导
		new SharedPerferenceUtils(adapter.activity).setIsFirstIn();
		ActivityNavigator.openHome(adapter.activity);
		adapter.activity.finish();
	}
}
