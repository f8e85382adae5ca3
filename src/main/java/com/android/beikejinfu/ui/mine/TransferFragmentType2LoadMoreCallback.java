/*
 * Handles the reply to a next-page request for type "2" transfer records. It sets noMoreData on a
 * short page, notifies the InvestListAdapter already on the list view and stops the refresh
 * indicator. A failed request steps pageIndex back by one, so the next scroll to the end asks for
 * the same page again.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InvestListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

/**
 * Callback to load next page of transfer records
 */
class TransferFragmentType2LoadMoreCallback extends ResultCallback {

    final TransferFragmentType2 parent;

    TransferFragmentType2LoadMoreCallback(TransferFragmentType2 fragment) {
        parent = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((ApiResponse) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        // E.g. a failed request for page 4 leaves pageIndex at 3, and the next loadNextPage call
        // requests page 4 once more.
        parent.pageIndex = parent.pageIndex - 1;
    }

    public void handleResponse(ApiResponse response) {
        try {
            List<TenderRecord> newRecords = TenderRecord.listFromJson(response.getList(),
                    "2");
            // Appends this page to the list the ListView's adapter holds, then notifies that adapter,
            // so the list keeps its scroll position.
            parent.records.addAll(newRecords);
            // Only the size of this page counts, not the total; 15 new rows keep loading open when
            // pageSize is 15.
            if (newRecords.size() < parent.pageSize)
                parent.noMoreData = true;

            ((InvestListAdapter) parent.listView.getAdapter()).notifyDataSetChanged();

            parent.refreshView.onRefreshComplete();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
