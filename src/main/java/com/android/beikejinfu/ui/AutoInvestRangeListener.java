/*
 * Formats a two-value month range picked on wheels into the activity's term label, and passes
 * wheel highlighting back to the activity.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter;

class AutoInvestRangeListener implements AutoInvestSettingsActivity.OnPickListener {

	final AutoInvestSettingsActivity activity;

	AutoInvestRangeListener(AutoInvestSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String startValue, String endValue) {
		if (Integer.parseInt(startValue) < Integer.parseInt(endValue)) {
			activity.limitView.setText(startValue + "-" + endValue + "个月");
			activity.limitView.setTextColor(activity.getResources().getColor(
					R.color.invest_text_listcolor));
		} else {
			activity.limitView.setText("请选择");
			activity.limitView.setTextColor(activity.getResources().getColor(
					R.color.b0_main_text3));
		}
	}

	@Override
	public void onWheelSelected(String startValue, ArrayWheelAdapter adapter) {
		activity.highlightSelected(startValue, adapter);
	}

}
