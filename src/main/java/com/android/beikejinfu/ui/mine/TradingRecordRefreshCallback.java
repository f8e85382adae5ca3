/*
 * Handles the reply to a pull-to-refresh reload of the trading records. On code zero it parses the
 * FundRecord list, replaces the activity's records with it, sets noMoreData for a short page and
 * binds a new EarningsListAdapter over the new list. A request error only prints the exception and
 * stops the refresh indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FundRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

/**
 * Callback to reload first page of trading records
 */
class TradingRecordRefreshCallback extends ResultCallback {

    final TradingRecordActivity tradingActivity;

    TradingRecordRefreshCallback(TradingRecordActivity tradingActivity) {
        this.tradingActivity = tradingActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        tradingActivity.pullListView.onRefreshComplete();
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // Clears the old list, which the previous adapter still holds, once the new one
                // has parsed, before the reference is swapped.
                List<FundRecord> parsed = FundRecord
                        .listFromJson(response.getList());
                tradingActivity.records.clear();
                tradingActivity.records = parsed;
                // This only ever sets noMoreData; a full page, e.g. 15 rows against a pageSize of
                // 15, leaves the flag as it was before the call.
                if (tradingActivity.records.size() < tradingActivity.pageSize)
                    tradingActivity.noMoreData = true;
                tradingActivity.adapter = new EarningsListAdapter(tradingActivity.activity,
                        tradingActivity.records);
                tradingActivity.listView.setAdapter(tradingActivity.adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Placed after the try block so the refresh indicator also stops for non-zero codes and
        // parse failures.
        tradingActivity.pullListView.onRefreshComplete();
    }
}
