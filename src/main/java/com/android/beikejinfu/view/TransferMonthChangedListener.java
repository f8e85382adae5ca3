/*
 * Handles change events from the month wheel of a TransferSettingsPopupWindow. It records and
 * reports the new month. It then rebuilds the day wheel so that the list holds exactly as many
 * days as that month has, and clamps the day selection into that range.
 */
package com.android.beikejinfu.view;

import android.app.Activity;

import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelChangedListener;

class TransferMonthChangedListener implements OnWheelChangedListener {
    final TransferSettingsPopupWindow popup;
    private final MyTransferSettingsActivity.WheelSelectionListener listener;
    private final Activity activity;

    TransferMonthChangedListener(TransferSettingsPopupWindow transfersettingspopupwindow, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener, Activity activity)
    {
        super();
        popup = transfersettingspopupwindow;
        listener = wheelSelectionListener;
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int i, int j)
    {
        String month = (String)popup.monthAdapter.getItem(wheelView.getCurrentItem());
        popup.selectedMonth = month;
        listener.onWheelItemSelected(month, popup.monthAdapter);
        // Clearing must come first, because loadDays appends to the list rather than replacing it.
        popup.days.clear();
        // The year is fixed at 2015, so month "2" gives 28 and "4" gives 30. parseInt relies on
        // the "1" to "12" strings that loadMonths produces.
        int k = TransferSettingsPopupWindow.daysInMonth(2015, Integer.parseInt(popup.selectedMonth));
        Logger.log((new StringBuilder("\u5929\u6570\uFF1A")).append(k).toString());
        popup.loadDays(k);
        // Clamps the day index. If day 31 (index 30) was selected and the month changes to 4, k is
        // 30 and i becomes 29, which is day 30. An index of 10 stays at 10.
        if(popup.dayWheel.getCurrentItem() <= k - 1)
            i = popup.dayWheel.getCurrentItem();
        else
            i = k - 1;
        // A fresh adapter is built over the refilled list and set on the wheel, then the clamped
        // index is restored on it.
        popup.dayAdapter = new com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter(activity, popup.days, i, k, 12);
        popup.dayWheel.setVisibleItems(5);
        popup.dayWheel.setViewAdapter(popup.dayAdapter);
        popup.dayWheel.setCurrentItem(i);
    }
}
