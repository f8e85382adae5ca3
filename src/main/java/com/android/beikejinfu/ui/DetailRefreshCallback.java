/*
 * Handles the detail request from FirstTabFragment.refreshSelectedItem. On code 0 it parses the
 * first element of the response, copies only its progress into the list row at selectedIndex, then
 * redraws the list.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductDetail;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class DetailRefreshCallback extends ResultCallback {

    final FirstTabFragment fragment;
    
    DetailRefreshCallback(FirstTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        handleDetailRefresh((ApiResponse)obj);
    }

    public void handleDetailRefresh(ApiResponse response) {
        Logger.e("getProductDetail:!!!!refrash item" + response.toString());
        // Other codes leave the row as it was.
        if(response.getCode() == 0){
            try {
                FinancialProductDetail detail = FinancialProductDetail.parse(response.getList().getJSONObject(0));
                // A null parse leaves the row unchanged.
                if(detail == null) return;
                // selectedIndex is read when the response arrives, not when the request was sent.
                fragment.borrowList.get(fragment.selectedIndex).setProgress(detail.getProgress());
                fragment.adapter.notifyDataSetChanged();
                
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }
    
}
