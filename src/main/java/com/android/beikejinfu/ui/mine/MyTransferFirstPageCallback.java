/*
 * Handles the reply to a first-page request of transfer records for a TransferListFragment. On a
 * zero response code it parses the list with type "0", replaces the fragment's record list, marks
 * the end of data when the page is short and installs a fresh TransferAdapter on the list view.
 * onAfter stops the pull-to-refresh animation, non-zero codes change nothing, and request errors
 * are only printed.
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
 * Callback to initialize first page of transfer records
 */
class MyTransferFirstPageCallback extends ResultCallback {

    final TransferListFragment parent;

    MyTransferFirstPageCallback(TransferListFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onAfter() {
        super.onAfter();

        parent.refreshListView.onRefreshComplete();
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                List<TenderRecord> parsed = TenderRecord.listFromJson(response.getList(), "0");
                // Clearing runs only after parsing succeeds, so a malformed reply leaves the old
                // rows in place.
                parent.records.clear();
                parent.records = parsed;

                // A reply shorter than pageSize means no further pages; e.g. 9 rows against a
                // pageSize of 15 sets noMoreData.
                if (parent.records.size() < parent.pageSize)
                    parent.noMoreData = true;

                parent.adapter = new TransferAdapter(parent.activity, parent.records, 0);
                parent.listView.setAdapter(parent.adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
