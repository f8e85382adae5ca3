/*
 * Handles the answer to InvestChild2Fragment's first tender-list request. On a zero result code it
 * parses the page into Investment objects, appends them to the fragment's tenders list and
 * installs a new InvestDetailAdapter on the list view. A page shorter than pageSize sets
 * noMoreData, which InvestChild2LoadMoreListener checks before asking for more. Parse failures and
 * request errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InvestDetailAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestChild2FirstLoadCallback extends ResultCallback {
    final InvestChild2Fragment fragment;

    InvestChild2FirstLoadCallback(InvestChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleTenderList((ApiResponse) response);
    }

    public void handleTenderList(ApiResponse response) {
        Logger.e(response.toString());
        if (response.getCode() == 0) {
            try {
                List<Investment> newData = Investment.listFromJson(response.getList());
                // With pageSize 15, a first page of 14 items (or none at all) ends paging, while
                // exactly 15 leaves it open.
                if (newData.size() < fragment.pageSize) {
                    fragment.noMoreData = true;
                }
                fragment.tenders.addAll(newData);
                // The adapter wraps the same tenders list that later pages are appended to, so
                // InvestChild2LoadMoreCallback only has to notify it.
                fragment.adapter = new InvestDetailAdapter(fragment.getActivity(), fragment.tenders);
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
