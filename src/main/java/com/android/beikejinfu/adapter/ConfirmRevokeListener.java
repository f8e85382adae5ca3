/*
 * Handles the OK button of the revoke confirmation dialog. It closes the dialog, then asks the app
 * to revoke this tender record and passes a RevokeCallback that carries the row position to remove
 * on success.
 */
package com.android.beikejinfu.adapter;

import android.app.Dialog;
import android.view.View;

import com.android.beikejinfu.model.TenderRecord;

class ConfirmRevokeListener implements View.OnClickListener {
    final RevokeClickListener parent;
    private final Dialog dialog;
    private final TenderRecord item;
    private final int position;

    ConfirmRevokeListener(RevokeClickListener parent, Dialog dialog, TenderRecord item, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Reaches the app and the activity through the chain parent to TransferAdapter.
        this.parent.adapter.app.transfer(this.parent.adapter.activity, this.item.getId(), this.item.getTenderId(),
                "1", new RevokeCallback(this, this.position));
    }
}
