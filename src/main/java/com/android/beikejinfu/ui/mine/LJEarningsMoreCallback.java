/*
 * Appends a further page of LJ earnings records to the list the current adapter shows and notifies
 * the adapter. A short page sets endReached, and LJEarningsLoadMoreListener then stops requesting
 * more. A non-zero code shows the server message and decrements page, as a request error also
 * does. onAfter stops the refresh indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class LJEarningsMoreCallback extends ResultCallback {
    final LJEarningsActivity activity;

    LJEarningsMoreCallback(LJEarningsActivity activity) {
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
                activity.records.addAll(newList);
                if (newList.size() < activity.pageSize) {
                    activity.endReached = true;
                }
                activity.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // getMsg becomes the toast text. A parse error takes the catch branch instead, which
            // neither shows a toast nor decrements page.
            ToastUtils.show(activity.activity, response.getMsg());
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
