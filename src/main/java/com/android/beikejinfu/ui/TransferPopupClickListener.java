/*
 * On click, swaps the icon image and opens a new DetailPopupWindow built from iconView and
 * detailText, placed below pubOrgView at offset 10, 6 with bottom-centre gravity.
 */
package com.android.beikejinfu.ui;

import android.annotation.TargetApi;
import android.view.Gravity;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.DetailPopupWindow;

class TransferPopupClickListener implements View.OnClickListener {

    final ProductTransferDetailActivity activity;
    
    TransferPopupClickListener(ProductTransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(19)
    public void onClick(View view) {
        activity.iconView.setImageResource(R.drawable.icon_xl2);
        activity.popupWindow = new DetailPopupWindow(activity.activity,activity.iconView,activity.detailText);
        // This showAsDropDown overload, which takes a gravity argument, exists only from API level
        // 19, which is why the method carries @TargetApi(19).
        activity.popupWindow.showAsDropDown(activity.pubOrgView, 10, 6, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
