/*
 * Handles scroll events from the end wheel of an AutoInvestPopupWindow. When scrolling stops, it
 * reports the string at the current index, together with secondAdapter, to the pick listener.
 * Unlike DayChangedListener it does not write endValue, and it ignores the start of a scroll.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelScrollListener;

/**
 * 滚轮滚动监听器 end
 */
class DayScrollStopListener implements OnWheelScrollListener {
    final AutoInvestPopupWindow popup;
    private final AutoInvestSettingsActivity.OnPickListener listener;

    DayScrollStopListener(AutoInvestPopupWindow autoinvestPopup, AutoInvestSettingsActivity.OnPickListener onPickListener)
    {
        super();
        popup = autoinvestPopup;
        listener = onPickListener;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView)
    {
        // The cast expects secondAdapter to hold String items, the same as DayChangedListener.
        String value = (String)popup.secondAdapter.getItem(wheelView.getCurrentItem());
        listener.onWheelSelected(value, popup.secondAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView whellview)
    {
    }
}
