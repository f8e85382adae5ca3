/*
 * Handles the reply to a pull-to-refresh reload of page 1 for type "1" transfer records. The
 * parsed rows replace the fragment's record list, and noMoreData is set when fewer than pageSize
 * rows come back. A new TransferAdapter is then bound to the list view and the refresh indicator
 * is stopped. A request error only prints the exception and stops the indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.TransferAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

/**
 * Callback to refresh list of transfer records
 */
class TransferFragmentType1RefreshCallback extends ResultCallback {

    final TransferFragmentType1 parent;

    TransferFragmentType1RefreshCallback(TransferFragmentType1 fragment) {
        parent = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        parent.refreshView.onRefreshComplete();
    }

    public void handleResponse(ApiResponse response) {
        try {
            // Clears the old list, which the previous adapter still holds, once the new one has
            // parsed, before the reference is swapped.
            List<TenderRecord> parsed = TenderRecord.listFromJson(response.getList(),
                    "1");
            parent.records.clear();
            parent.records = parsed;

            // reloadFirstPage clears noMoreData before the request, so this test alone decides it;
            // e.g. 15 rows keep it false and 7 rows set it.
            if (parent.records.size() < parent.pageSize)
                parent.noMoreData = true;

            TransferAdapter adapter = new TransferAdapter(parent.activity,
                    parent.records, 1);
            parent.listView.setAdapter(adapter);

            parent.refreshView.onRefreshComplete();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
