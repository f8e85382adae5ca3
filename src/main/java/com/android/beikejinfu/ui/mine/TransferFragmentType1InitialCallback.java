/*
 * Builds the first screen of type "1" transfer records. It parses the reply list without reading
 * the response code, sets noMoreData when fewer than pageSize rows arrive, appends the rows to the
 * fragment's list and binds a new TransferAdapter over that list, passing 1 as its last argument.
 * Request and parse errors are only printed, and the refresh indicator is left alone.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.TransferAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

/**
 * Callback to initialize first page of transfer records
 */
class TransferFragmentType1InitialCallback extends ResultCallback {

    final TransferFragmentType1 parent;

    TransferFragmentType1InitialCallback(TransferFragmentType1 fragment) {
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

    public void handleResponse(ApiResponse response) {
        try {

            List<TenderRecord> newRecords = TenderRecord.listFromJson(response.getList(),
                    "1");

            // E.g. with pageSize 15, a first page of 15 rows leaves the flag false and 14 rows set
            // it.
            if (newRecords.size() < parent.pageSize)
                parent.noMoreData = true;

            parent.records.addAll(newRecords);

            TransferAdapter adapter = new TransferAdapter(parent.getActivity(),
                    parent.records, 1);
            parent.listView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
