/*
 * Handles change events from the day wheel of a TransferSettingsPopupWindow. It looks up the day
 * string at the current index in dayAdapter, stores it as selectedDay, and reports it with the
 * adapter to the WheelSelectionListener.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelChangedListener;

class TransferDayChangedListener implements OnWheelChangedListener {
    final TransferSettingsPopupWindow popup;
    private final MyTransferSettingsActivity.WheelSelectionListener listener;

    TransferDayChangedListener(TransferSettingsPopupWindow transfersettingspopupwindow, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener)
    {
        super();
        popup = transfersettingspopupwindow;
        listener = wheelSelectionListener;
    }

    @Override
    public void onChanged(WheelView wheelView, int i, int j)
    {
        // It reads the popup's current dayAdapter, which TransferMonthChangedListener replaces
        // whenever the month changes.
        String day = (String)popup.dayAdapter.getItem(wheelView.getCurrentItem());
        popup.selectedDay = day;
        listener.onWheelItemSelected(day, popup.dayAdapter);
    }
}
