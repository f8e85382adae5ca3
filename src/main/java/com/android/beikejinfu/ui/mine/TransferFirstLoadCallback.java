/*
 * Handles the first transfer-list response for TransferListFragment. On a zero code it parses the
 * list into TenderRecord objects and makes them the fragment's records. It sets noMoreData if the
 * page is shorter than pageSize and installs a new TransferAdapter on the list view. Any other
 * code, a parse failure or a request error leaves the list untouched.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.TransferAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class TransferFirstLoadCallback extends ResultCallback {
    final TransferListFragment fragment;

    TransferFirstLoadCallback(TransferListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleTransferList((ApiResponse) response);
    }

    public void handleTransferList(ApiResponse response) {
        if (response.getCode() == 0) {
            Logger.e("getTransList:"+response.toString());
            try {
                fragment.records = TenderRecord.listFromJson(response.getList(),"0");
                // With pageSize 15, a first page of 12 records sets noMoreData, so the last-row
                // listener only shows a toast.
                if (fragment.records.size() < fragment.pageSize){
                    fragment.noMoreData = true;
                }
                // From here on the adapter wraps the parsed list, not the empty one created in
                // onCreateView.
                fragment.adapter = new TransferAdapter(fragment.getActivity(),fragment.records,0);
                fragment.listView.setAdapter(fragment.adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
}
