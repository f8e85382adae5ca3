/*
 * Click listener that dismisses the AutoInvestPopupWindow passed to its constructor; that popup
 * attaches it to its cancel button.
 */
package com.android.beikejinfu.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AutoInvestPopupWindow popup;

    DismissClickListener(AutoInvestPopupWindow autoInvestPopupWindow) {
        this.popup = autoInvestPopupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
