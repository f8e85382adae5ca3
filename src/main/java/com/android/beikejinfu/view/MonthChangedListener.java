/*
 * Handles change events from the start wheel of an AutoInvestPopupWindow. On each change it takes
 * the string at the current index from firstAdapter, stores it as startValue, and reports it with
 * the adapter to the pick listener.
 */
package com.android.beikejinfu.view;

import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.listener.OnWheelChangedListener;

class MonthChangedListener implements OnWheelChangedListener {
    final AutoInvestPopupWindow popup;
    private final AutoInvestSettingsActivity.OnPickListener listener;

    MonthChangedListener(AutoInvestPopupWindow popupWindow, AutoInvestSettingsActivity.OnPickListener onPickListener)
    {
        super();
        popup = popupWindow;
        listener = onPickListener;
    }

    @Override
    public void onChanged(WheelView wheelView, int i, int j)
    {
        String value = (String)popup.firstAdapter.getItem(wheelView.getCurrentItem());
        // Only this change listener writes startValue, which PopupConfirmClickListener passes on
        // when the user confirms.
        popup.startValue = value;
        listener.onWheelSelected(value, popup.firstAdapter);
    }
}
