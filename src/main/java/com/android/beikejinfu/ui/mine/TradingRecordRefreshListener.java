/*
 * On a pull-to-refresh gesture, it stamps the header's last-updated label with the current date
 * and time. It then asks the trading-record activity to reload its records.
 */
package com.android.beikejinfu.ui.mine;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

class TradingRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TradingRecordActivity tradingActivity;

    TradingRecordRefreshListener(TradingRecordActivity tradingActivity) {
        this.tradingActivity = tradingActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // FORMAT_ABBREV_ALL shortens month and weekday names, keeping the label compact.
        String label = DateUtils.formatDateTime(tradingActivity.activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        tradingActivity.reloadRecords();
    }
}
