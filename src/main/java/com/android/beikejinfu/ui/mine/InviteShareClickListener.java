/*
 * Opens the share popup for the invite link when the invite view is tapped. The popup gets the
 * activity, its shareApi and the inviteUrl that InviteUrlCallback loaded.
 */
package com.android.beikejinfu.ui.mine;

import android.view.Gravity;
import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.SharePopupWindow;

class InviteShareClickListener implements View.OnClickListener {
    final InviteUrlCallback callback;

    InviteShareClickListener(InviteUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Creates a new popup on every tap, replacing the one held in sharePopup.
        callback.activity.sharePopup = new SharePopupWindow(
                callback.activity.activity, callback.activity.shareApi, callback.activity.inviteUrl);
        // The popup is anchored to the view with id layout and shown at the bottom centre with no
        // offset.
        callback.activity.sharePopup.showAtLocation((View) callback.activity.activity.findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
