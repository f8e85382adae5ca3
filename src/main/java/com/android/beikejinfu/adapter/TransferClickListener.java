/*
 * Opens the transfer settings screen for one record when its transfer button is tapped, starting
 * from the adapter's context cast to an Activity.
 */
package com.android.beikejinfu.adapter;

import android.app.Activity;
import android.view.View;

import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.utils.ActivityNavigator;

class TransferClickListener implements View.OnClickListener {
    final TransferAdapter adapter;
    private final TenderRecord item;

    TransferClickListener(TransferAdapter adapter, TenderRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openTransferSettings((Activity) this.adapter.context, this.item);
    }
}
