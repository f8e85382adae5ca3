/*
 * Applies the page-1 response requested by InvestChildFragment.reloadData. On a zero code the
 * parsed investments replace the fragment's tenders list and a fresh InvestChildAdapter is
 * installed on the list view. A non-zero code or an error leaves the old rows in place. onAfter
 * stops the pull-to-refresh spinner.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.InvestChildAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestChildRefreshCallback extends ResultCallback {
    final InvestChildFragment fragment;

    InvestChildRefreshCallback(InvestChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleRefreshResponse((ApiResponse) response);
    }

    public void handleRefreshResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // The old list is emptied once the new one has parsed, before it is replaced, so the
                // previous adapter holds no stale rows.
                List<Investment> tenderList = Investment.listFromJson(response.getList());
                fragment.tenders.clear();
                fragment.tenders = tenderList;
                // reloadData cleared noMoreData beforehand, so only a short first page, e.g. 6 of
                // 15, sets it again.
                if (fragment.tenders.size() < fragment.pageSize) {
                    fragment.noMoreData = true;
                }
                // A new adapter is required because tenders now points to a different list from
                // the one the previous adapter held.
                fragment.adapter = new InvestChildAdapter(fragment.activity, fragment.tenders);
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

    @Override
    public void onAfter() {
        super.onAfter();
        fragment.refreshListView.onRefreshComplete();
    }

}
