/*
 * Loads the first page of earnings for LJEarningsActivity. On code 0 it parses the list into
 * records and sets endReached when fewer than pageSize came back. It then attaches a new
 * EarningsAdapter over records. Unlike the refresh callback it has no onAfter, so it does not
 * touch the pull-to-refresh state.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class LJEarningsInitCallback extends ResultCallback {
    final LJEarningsActivity activity;

    LJEarningsInitCallback(LJEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        Logger.e("getProfitList:" + response.toString());
        if (response.getCode() == 0) {
            try {
                // On a JSONException, records keeps whatever it held before and no adapter is
                // attached by this call.
                activity.records = BorrowRecord.parseList(response.getList());
                // For example, with pageSize 10 a reply of exactly 10 records leaves endReached
                // unchanged, so reaching the last item still triggers loadMore.
                if (activity.records.size() < activity.pageSize) {
                    activity.endReached = true;
                }
                activity.adapter = new EarningsAdapter(activity.activity, activity.records);
                activity.listView.setAdapter(activity.adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();

    }
}
