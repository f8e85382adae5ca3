/*
 * Handles a tap on a row's revoke button in TransferAdapter. It opens a confirmation dialog and
 * wires the dialog's OK button to a ConfirmRevokeListener for the same record and position.
 */
package com.android.beikejinfu.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.utils.DialogUtils;

class RevokeClickListener implements View.OnClickListener {
    final TransferAdapter adapter;
    private final TenderRecord item;
    private final int position;

    RevokeClickListener(TransferAdapter adapter, TenderRecord item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog layout must contain dialog_ok as a TextView, or the cast fails.
        Dialog dialog = DialogUtils.showInvestSettingsDialog(this.adapter.context, "确认撤销吗？");
        ((TextView) dialog.findViewById(R.id.dialog_ok)).setOnClickListener(new ConfirmRevokeListener(this,
                dialog, this.item, this.position));
    }
}
