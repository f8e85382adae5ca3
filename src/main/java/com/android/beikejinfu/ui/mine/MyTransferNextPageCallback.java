/*
 * Handles the reply to a next-page request for a TransferListFragment. On a zero response code it
 * appends the parsed type "0" records to the fragment's existing list and notifies the current
 * adapter. A non-zero code or a request error steps pageIndex back by one. onAfter stops the
 * pull-to-refresh animation.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

/**
 * Callback to load next page of transfer records
 */
class MyTransferNextPageCallback extends ResultCallback {

    final TransferListFragment parent;

    MyTransferNextPageCallback(TransferListFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        parent.pageIndex -= 1;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        parent.refreshListView.onRefreshComplete();
    }

    public void handleResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                List<TenderRecord> newRecords = TenderRecord.listFromJson(response.getList(), "0");
                // Appends in place, so the adapter bound by the first-page callback shows the new
                // rows once it is notified.
                parent.records.addAll(newRecords);

                // Only this page's size is tested; e.g. 15 rows against a pageSize of 15 keep
                // loading open, and 4 rows set noMoreData.
                if (newRecords.size() < parent.pageSize)
                    parent.noMoreData = true;

                parent.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            parent.pageIndex -= 1;
        }

    }
}
