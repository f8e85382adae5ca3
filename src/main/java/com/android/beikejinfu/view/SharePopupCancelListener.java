/*
 * Click handler for the cancel button of a SharePopupWindow; every click just dismisses that
 * sheet.
 */
package com.android.beikejinfu.view;

import android.view.View;

class SharePopupCancelListener implements View.OnClickListener {
    final SharePopupWindow popup;

    SharePopupCancelListener(SharePopupWindow sharepopupwindow)
    {
        super();
        popup = sharepopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
