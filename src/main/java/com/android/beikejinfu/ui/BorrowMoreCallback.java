/*
 * Handles a next-page response started by FirstTabFragment.loadNextPage: on code 0 it appends the
 * parsed products to borrowList and notifies the existing adapter. onAfter stops the
 * pull-to-refresh indicator and clears loading, which loadNextPage set before sending, so a
 * further page can be requested.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class BorrowMoreCallback extends ResultCallback {

    final FirstTabFragment fragment;
    
    BorrowMoreCallback(FirstTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        handleBorrowMore((ApiResponse)obj);
    }

    public void handleBorrowMore(ApiResponse response) {
        Logger.e("getBorrowList---" + response.toString());
        if(response.getCode() == 0){
            try {
                List<FinancialProductIndex> newSet = new ArrayList<FinancialProductIndex>();
                newSet = FinancialProductIndex.parseList(response.getList(), 2);
                fragment.borrowList.addAll(newSet);
                // Example with pageSize 15: a page of 15 leaves paging open, while a page of 4
                // sets noMoreData.
                if(newSet.size() < fragment.pageSize) fragment.noMoreData = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
    @Override
    public void onAfter() {
        super.onAfter();
        fragment.refreshList.onRefreshComplete();
        // Until this runs, loadNextPage refuses to send another request.
        fragment.loading = false;
    }
    
}
