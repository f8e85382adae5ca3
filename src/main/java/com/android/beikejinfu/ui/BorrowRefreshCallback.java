/*
 * Handles the response to FirstTabFragment.reloadFirstPage, the path taken by pull-to-refresh and
 * by the sort tabs. On code 0 the list is replaced by the fresh first page under a new adapter,
 * and onAfter stops the refresh indicator.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.adapter.BorrowListAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class BorrowRefreshCallback extends ResultCallback {

    final FirstTabFragment fragment;
    
    BorrowRefreshCallback(FirstTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        handleBorrowRefresh((ApiResponse)obj);
    }

    public void handleBorrowRefresh(ApiResponse response) {
        Logger.e("getBorrowList---" + response.toString());
        if(response.getCode() == 0){
            try {
                // The old list is emptied first, so if parsing throws, borrowList stays that empty
                // list and the new adapter shows no rows.
                fragment.borrowList.clear();
                fragment.borrowList = FinancialProductIndex.parseList(response.getList(), 2);
                // reloadFirstPage reset noMoreData to false before sending, so only a short page
                // sets it again.
                if(fragment.borrowList.size() < fragment.pageSize) fragment.noMoreData = true;

            }catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.adapter = new BorrowListAdapter(fragment.getActivity(), fragment.borrowList);
            fragment.listView.setAdapter(fragment.adapter);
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
    }

}
