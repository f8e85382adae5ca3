/*
 * Handles scroll events from the start wheel of an AutoInvestPopupWindow. When scrolling stops, it
 * reports the current firstAdapter string and the adapter to the pick listener. It leaves
 * startValue untouched, so the confirmed value comes only from change events, and it ignores the
 * start of a scroll.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelScrollListener;

/**
 * 滚轮监听器：滚动停止
 */
class MonthScrollStopListener implements OnWheelScrollListener {
    final AutoInvestPopupWindow popup;
    private final AutoInvestSettingsActivity.OnPickListener listener;

    MonthScrollStopListener(AutoInvestPopupWindow popupWindow, AutoInvestSettingsActivity.OnPickListener onPickListener)
    {
        super();
        popup = popupWindow;
        listener = onPickListener;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView)
    {
        // The cast expects firstAdapter to hold String items.
        String value = (String)popup.firstAdapter.getItem(wheelView.getCurrentItem());
        listener.onWheelSelected(value, popup.firstAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView whellview)
    {
    }
}
