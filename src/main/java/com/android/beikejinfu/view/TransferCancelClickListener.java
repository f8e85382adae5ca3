/*
 * Click handler for the cancel button of a TransferSettingsPopupWindow. It dismisses the popup
 * without reporting any value to the selection listener.
 */
package com.android.beikejinfu.view;

import android.view.View;

class TransferCancelClickListener implements View.OnClickListener {
    final TransferSettingsPopupWindow popup;

    TransferCancelClickListener(TransferSettingsPopupWindow transfersettingspopupwindow)
    {
        super();
        popup = transfersettingspopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
