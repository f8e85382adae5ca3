/*
 * Relays wheel-picker events to the transfer settings screen. A highlighted wheel item is handed
 * to the activity's highlightWheelItem. A chosen range is written to the time-limit text as
 * start-end in the list text colour, e.g. values 3 and 6 show as 3-6.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.R;

class TransferSettingsListener implements MyTransferSettingsActivity.WheelSelectionListener {

    final MyTransferSettingsActivity settingsActivity;

    TransferSettingsListener(MyTransferSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onWheelItemSelected(String type, com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter adapter) {
        settingsActivity.highlightWheelItem(type, adapter);
    }

    @Override
    public void onValueSelected(String startValue, String endValue) {
        settingsActivity.timeLimitText.setText(startValue + "-" + endValue);
        settingsActivity.timeLimitText.setTextColor(settingsActivity.getResources().getColor(
                R.color.invest_text_listcolor));
    }
}
