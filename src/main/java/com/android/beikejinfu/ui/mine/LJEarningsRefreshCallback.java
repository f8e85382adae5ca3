/*
 * Replaces the LJ earnings list after a pull-to-refresh. On code 0 the parsed page becomes the new
 * records and a short page sets endReached. A new EarningsAdapter is attached, so later appends by
 * LJEarningsMoreCallback land in the list it displays. onAfter ends the refresh animation.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

class LJEarningsRefreshCallback extends ResultCallback {
    final LJEarningsActivity activity;

    LJEarningsRefreshCallback(LJEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ApiResponse) obj);
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // A parse failure here leaves records and the old adapter as they were.
                List<BorrowRecord> parsed = BorrowRecord.parseList(response.getList());
                activity.records.clear();
                activity.records = parsed;
                // With pageSize 10, a refresh that returns 3 records sets endReached, so scrolling
                // to the end shows the no-data toast instead of loading more.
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

    @Override
    public void onAfter() {
        super.onAfter();
        activity.refreshListView.onRefreshComplete();

    }
}
