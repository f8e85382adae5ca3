/*
 * Dismiss handler for a DetailPopupWindow. Each time the popup closes, by any path, it sets
 * icon_xl1 on the ImageView given at construction.
 */
package com.android.beikejinfu.view;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.beikejinfu.R;

class ImageResetOnDismissListener implements PopupWindow.OnDismissListener {
    private final ImageView imageView;
    final DetailPopupWindow popup;

    ImageResetOnDismissListener(DetailPopupWindow detailpopupwindow, ImageView imageview)
    {
        super();
        popup = detailpopupwindow;
        imageView = imageview;
    }

    @Override
    public void onDismiss()
    {
        imageView.setImageResource(R.drawable.icon_xl1);
    }
}
