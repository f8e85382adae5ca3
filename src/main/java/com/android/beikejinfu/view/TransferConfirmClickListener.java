/*
 * Confirm handler for a TransferSettingsPopupWindow. It dismisses the popup, then passes
 * selectedMonth and selectedDay to the WheelSelectionListener.
 */
package com.android.beikejinfu.view;

import android.view.View;

import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;

class TransferConfirmClickListener implements View.OnClickListener {
    final TransferSettingsPopupWindow popup;
    private final MyTransferSettingsActivity.WheelSelectionListener listener;

    TransferConfirmClickListener(TransferSettingsPopupWindow transfersettingspopupwindow, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener)
    {
        super();
        popup = transfersettingspopupwindow;
        listener = wheelSelectionListener;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
        // Both fields start at "1" and are updated only by the month and day change listeners,
        // never by the scroll-stop listeners.
        listener.onValueSelected(popup.selectedMonth, popup.selectedDay);
    }
}
