/*
 * Reloads the earnings list of LDSEarningsActivity after a pull-to-refresh. On code 0 the old
 * records are dropped and the parsed list becomes records. A short page sets endReached, and a new
 * EarningsAdapter is set on listView. Errors are printed, and onAfter ends the refresh animation.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

class LDSEarningsRefreshCallback extends ResultCallback {
    final LDSEarningsActivity activity;

    LDSEarningsRefreshCallback(LDSEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // If parsing throws here, records is left as it was and no new adapter is set.
                List<BorrowRecord> parsed = BorrowRecord.parseList(response.getList());
                // The old list is emptied before the field is pointed at the parsed one.
                activity.records.clear();
                activity.records = parsed;
                if (activity.records.size() < activity.pageSize) {
                    activity.endReached = true;
                }
                // A new adapter is required because records is now a different list object.
                // LDSEarningsMoreCallback later appends to this list and relies on this adapter to
                // show the new rows.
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

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshListView.onRefreshComplete();

    }
}
