/*
 * When the attached view is clicked, opens an in-app web view with a fixed title and a fixed page
 * address.
 */
package com.android.beikejinfu.ui.mine;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

class RedEnvelopeRuleClickListener implements View.OnClickListener {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeRuleClickListener(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebView(activity.activity, "红包使用说明", "https://203.0.113.10:8090/mobile/redpack.html");
    }
}
