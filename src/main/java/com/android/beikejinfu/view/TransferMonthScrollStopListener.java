/*
 * Handles scroll events from the month wheel of a TransferSettingsPopupWindow. When scrolling
 * stops, it reports the current month string and monthAdapter to the WheelSelectionListener. It
 * neither writes selectedMonth nor rebuilds the day wheel; both of those happen only in
 * TransferMonthChangedListener. It ignores the start of a scroll.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelScrollListener;

class TransferMonthScrollStopListener implements OnWheelScrollListener {
    final TransferSettingsPopupWindow popup;
    private final MyTransferSettingsActivity.WheelSelectionListener listener;

    TransferMonthScrollStopListener(TransferSettingsPopupWindow transfersettingspopupwindow, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener)
    {
        super();
        popup = transfersettingspopupwindow;
        listener = wheelSelectionListener;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView)
    {
        String month = (String)popup.monthAdapter.getItem(wheelView.getCurrentItem());
        listener.onWheelItemSelected(month, popup.monthAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView wheelview)
    {
    }
}
