/*
 * Handles scroll events from the day wheel of a TransferSettingsPopupWindow. When scrolling stops,
 * it reports the current day string and dayAdapter to the WheelSelectionListener. It does not
 * write selectedDay, which only TransferDayChangedListener sets, and it ignores the start of a
 * scroll.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelScrollListener;

class TransferDayScrollStopListener implements OnWheelScrollListener {
    final TransferSettingsPopupWindow popup;
    private final MyTransferSettingsActivity.WheelSelectionListener listener;

    TransferDayScrollStopListener(TransferSettingsPopupWindow transfersettingspopupwindow, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener)
    {
        super();
        popup = transfersettingspopupwindow;
        listener = wheelSelectionListener;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView)
    {
        // dayAdapter is read fresh on each call because a month change swaps it for a new
        // instance.
        String day = (String)popup.dayAdapter.getItem(wheelView.getCurrentItem());
        listener.onWheelItemSelected(day, popup.dayAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView wheelview)
    {
    }
}
