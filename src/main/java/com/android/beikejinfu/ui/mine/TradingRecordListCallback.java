/*
 * Appends a page of fund records to TradingRecordActivity's list and refreshes its adapter. A page
 * shorter than pageSize sets noMoreData. A non-zero code or a request error decrements pageIndex.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FundRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class TradingRecordListCallback extends ResultCallback {
    final TradingRecordActivity activity;

    TradingRecordListCallback(TradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // On JSONException nothing is appended and pageIndex is kept.
                List<FundRecord> newList = FundRecord.listFromJson(response.getList());
                activity.records.addAll(newList);
                // a short page means the last page has been reached
                if (newList.size() < activity.pageSize) {
                    activity.noMoreData = true;

                }
                activity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.pageIndex--;
        }
        // The refresh indicator is stopped inside handleResponse, so success and non-zero codes
        // reach this call but onError does not.
        activity.pullListView.onRefreshComplete();


    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.pageIndex--;
    }
}
