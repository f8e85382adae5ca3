/*
 * When the last row of the trading-record list becomes visible, it shows a short no-data toast if
 * the activity's noMoreData is set. Otherwise it calls the activity's loadMoreRecords.
 */
package com.android.beikejinfu.ui.mine;

import android.widget.Toast;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;

/**
 * To check if we have reached the end of list
 */
class TradingRecordLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final TradingRecordActivity tradingActivity;

    TradingRecordLoadMoreListener(TradingRecordActivity tradingActivity) {
        this.tradingActivity = tradingActivity;
    }

    @Override
    public void onLastItemVisible() {

        if (tradingActivity.noMoreData) {
            Toast.makeText(tradingActivity.activity, R.string.no_datas, Toast.LENGTH_SHORT).show();
        } else {
            tradingActivity.loadMoreRecords();
        }
    }
}
