/*
 * Opens the transfer rules page in the app's web view when clicked, passing a fixed title and a
 * fixed HTTPS address.
 */
package com.android.beikejinfu.ui.mine;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

class TransferRulesClickListener implements View.OnClickListener {

    final MyTransferSettingsActivity settingsActivity;

    TransferRulesClickListener(MyTransferSettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebView(settingsActivity.activity, "转让规则",
                "https://203.0.113.10:8090/mobile/transfer.html");
    }
}
