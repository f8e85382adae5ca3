/*
 * Click handler for the cancel button of a HeadImagePopupWindow; each click simply dismisses that
 * popup.
 */
package com.android.beikejinfu.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final HeadImagePopupWindow popup;

    CancelClickListener(HeadImagePopupWindow imagepopupwindow)
    {
        super();
        popup = imagepopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
