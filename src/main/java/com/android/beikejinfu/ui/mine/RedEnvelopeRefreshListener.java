/*
 * Runs when the user pulls the coupon list down. It sets the header's last-updated label to the
 * current date and time in abbreviated form, then calls MyRedEnvelopeActivity.refresh to load the
 * list again.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class RedEnvelopeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeRefreshListener(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 更新列表中 "最后更新"的时间
        String label = DateUtils.formatDateTime(activity.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.refresh();
    }
}
