/*
 * Confirm button handler of an AutoInvestPopupWindow. It closes the popup, then passes the
 * startValue and endValue most recently stored by the wheel change listeners to onValueSelected.
 */
package com.android.beikejinfu.view;

import android.view.View;

import com.android.beikejinfu.ui.AutoInvestSettingsActivity;

class PopupConfirmClickListener implements View.OnClickListener {
    final AutoInvestPopupWindow popup;
    private final AutoInvestSettingsActivity.OnPickListener listener;

    PopupConfirmClickListener(AutoInvestPopupWindow popupWindow, AutoInvestSettingsActivity.OnPickListener onPickListener)
    {
        super();
        popup = popupWindow;
        listener = onPickListener;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
        // Scroll-stop events never update these fields, only change events do.
        listener.onValueSelected(popup.startValue, popup.endValue);
    }
}
