/*
 * Builds the first screen of type "2" transfer records. It parses the reply list without reading
 * the response code, sets noMoreData when fewer than pageSize rows arrive, appends the rows to the
 * fragment's list and binds a new InvestListAdapter over that list. Request and parse errors are
 * only printed, and the refresh indicator is left alone.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InvestListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class TransferFragmentType2InitialCallback extends ResultCallback {

    final TransferFragmentType2 parent;

    TransferFragmentType2InitialCallback(TransferFragmentType2 fragment) {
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
                    "2");
            // E.g. with pageSize 15, a first page of 6 rows sets the flag.
            if (newRecords.size() < parent.pageSize)
                parent.noMoreData = true;

            parent.records.addAll(newRecords);

            InvestListAdapter adapter = new InvestListAdapter(parent
                    .getActivity(), parent.records);
            parent.listView.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
