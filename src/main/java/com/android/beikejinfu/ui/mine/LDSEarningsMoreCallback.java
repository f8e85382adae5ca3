/*
 * Appends the next page of earnings records for LDSEarningsActivity and refreshes the current
 * adapter. A page shorter than pageSize sets endReached. A non-zero code or a request error
 * decrements page, and onAfter stops the refresh indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class LDSEarningsMoreCallback extends ResultCallback {
    final LDSEarningsActivity activity;

    LDSEarningsMoreCallback(LDSEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                List<BorrowRecord> newList = BorrowRecord.parseList(response.getList());
                // The records are appended to the list the current adapter wraps, so
                // notifyDataSetChanged is enough to show them.
                activity.records.addAll(newList);
                // Only the new page's size decides the end. With pageSize 10, a page of 4 sets
                // endReached even if records now holds 24.
                if (newList.size() < activity.pageSize) {
                    activity.endReached = true;
                }
                activity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A JSON parse error does not reach this branch, so page is kept in that case.
            activity.page--;
        }


    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        activity.page--;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshListView.onRefreshComplete();

    }
}
