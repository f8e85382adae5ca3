/*
 * Handles the first-page request sent from FirstTabFragment.onCreateView. On code 0 it replaces
 * the fragment's borrowList with the parsed products, sets noMoreData for a short page and
 * installs a new adapter; other codes change nothing.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.adapter.BorrowListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class BorrowListCallback extends ResultCallback {

    final FirstTabFragment fragment;
    
    BorrowListCallback(FirstTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        handleBorrowList((ApiResponse)obj);
    }

    public void handleBorrowList(ApiResponse response) {
        Logger.e("getBorrowList---" + response.toString());
        if(response.getCode() == 0){
            try {
                fragment.borrowList = FinancialProductIndex.parseList(response.getList(), 2);
                // With pageSize 15, a first page of 9 items sets noMoreData, so loadNextPage only
                // shows its toast.
                if(fragment.borrowList.size() < fragment.pageSize) fragment.noMoreData = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing threw, borrowList keeps the list it had before, and the new adapter shows
            // that list.
            fragment.adapter = new BorrowListAdapter(fragment.getActivity(), fragment.borrowList);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
}
