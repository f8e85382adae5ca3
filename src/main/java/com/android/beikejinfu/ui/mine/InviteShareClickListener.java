package com.android.beikejinfu.ui.mine;

import android.view.View;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.SharePopupWindow;

/**
 * Opens the share popup for the invite link fetched by InviteUrlCallback.
 */
class InviteShareClickListener implements View.OnClickListener {
    final InviteUrlCallback activity;

    InviteShareClickListener(InviteUrlCallback callback) {
        activity = callback;
    }

    @Override
    public void onClick(View view) {
        // Creates a new popup on every tap, replacing the one held in progressView.
        activity.activity.progressView = new SharePopupWindow(
                activity.activity.activity, activity.activity.shareApi, activity.activity.keyword);
        activity.activity.progressView.showAtLocation((View) activity.activity.activity.findViewById(R.id.layout),
                81, 0, 0);
    }
}
