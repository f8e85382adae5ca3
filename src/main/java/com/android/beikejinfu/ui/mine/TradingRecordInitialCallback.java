/*
 * Fills the trading-record screen from its first request. The reply is logged, and on code zero
 * the parsed FundRecord list is appended to the activity's records. noMoreData is set when the
 * page is shorter than pageSize, and a new EarningsListAdapter is bound to the list view. Non-zero
 * codes leave the screen unchanged, and request or parse errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FundRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

/**
 * Callback to initialize first page of trading records
 */
class TradingRecordInitialCallback extends ResultCallback {

    final TradingRecordActivity tradingActivity;

    TradingRecordInitialCallback(TradingRecordActivity tradingActivity) {
        this.tradingActivity = tradingActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    public void handleResponse(ApiResponse response) {

        Logger.e("getTradeList:" + response.toString());

        if (response.getCode() == 0) {

            try {
                List<FundRecord> newRecords = FundRecord.listFromJson(response.getList());
                if (newRecords.size() < tradingActivity.pageSize)
                    tradingActivity.noMoreData = true;

                // Appends to the activity's existing list object, which the new adapter then
                // wraps, so later changes to that list reach the adapter.
                tradingActivity.records.addAll(newRecords);

                tradingActivity.adapter = new EarningsListAdapter(tradingActivity.activity, tradingActivity.records);
                tradingActivity.listView.setAdapter(tradingActivity.adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
