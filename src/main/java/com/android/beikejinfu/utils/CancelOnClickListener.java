/*
 * Click listener that only dismisses the dialog it was built with; DialogUtils sets it on a cancel
 * button.
 */
package com.android.beikejinfu.utils;

import android.app.Dialog;
import android.view.View;

class CancelOnClickListener implements View.OnClickListener {

    private final Dialog dialog;

    CancelOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
