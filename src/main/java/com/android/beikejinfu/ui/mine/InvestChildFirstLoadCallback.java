/*
 * Handles the answer to InvestChildFragment's first tender-list request. It logs the response and,
 * on a zero result code, parses the page into Investment objects, appends them to tenders and
 * installs a new InvestChildAdapter on the list view. A page shorter than pageSize sets noMoreData
 * for the last-row listener. Parse failures and request errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InvestChildAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestChildFirstLoadCallback extends ResultCallback {
    final InvestChildFragment fragment;

    InvestChildFirstLoadCallback(InvestChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleTenderList((ApiResponse) response);
    }

    public void handleTenderList(ApiResponse response) {
        Logger.e("getTenderList:"+response.toString());
        if (response.getCode() == 0) {
            try {
                List<Investment> newData = Investment.listFromJson(response.getList());
                // With pageSize 15, a first page of 14 or fewer items marks the end, while a full
                // page of 15 lets paging continue.
                if (newData.size() < fragment.pageSize) {
                    fragment.noMoreData = true;
                }
                fragment.tenders.addAll(newData);
                // The adapter wraps the same tenders list that InvestChildLoadMoreCallback later
                // appends to, so later pages only need a notify.
                fragment.adapter = new InvestChildAdapter(fragment.getActivity(), fragment.tenders);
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
