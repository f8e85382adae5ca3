/*
 * Handles change events from the end wheel of an AutoInvestPopupWindow. On each change it looks up
 * the string at the wheel's current index in secondAdapter, stores it in the popup's endValue, and
 * reports it with the adapter to the pick listener.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelChangedListener;

/**
 * 滚轮监听器：项目改变 end
 */
class DayChangedListener implements OnWheelChangedListener {
    final AutoInvestPopupWindow popup;
    private final AutoInvestSettingsActivity.OnPickListener listener;

    DayChangedListener(AutoInvestPopupWindow popupWindow, AutoInvestSettingsActivity.OnPickListener onPickListener)
    {
        super();
        popup = popupWindow;
        listener = onPickListener;
    }

    @Override
    public void onChanged(WheelView wheelView, int i, int j)
    {
        String value = (String)popup.secondAdapter.getItem(wheelView.getCurrentItem());
        // Only this change listener writes endValue, and PopupConfirmClickListener hands it on
        // when the user confirms.
        popup.endValue = value;
        listener.onWheelSelected(value, popup.secondAdapter);
    }
}
