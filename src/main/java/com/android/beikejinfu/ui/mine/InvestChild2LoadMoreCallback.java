/*
 * Applies a next-page response for InvestChild2Fragment. On a zero code the parsed investments are
 * appended to the shared tenders list and the existing adapter is told to redraw. A non-zero code
 * or a request error undoes the page advance made in loadMore. onAfter ends the pull-to-refresh
 * animation and clears adding, so that another page may be requested.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestChild2LoadMoreCallback extends ResultCallback {
    final InvestChild2Fragment fragment;

    InvestChild2LoadMoreCallback(InvestChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleMoreResponse((ApiResponse) response);
    }

    public void handleMoreResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                List<Investment> tenderList = Investment.listFromJson(response.getList());
                fragment.tenders.addAll(tenderList);
                // A short page, e.g. 9 items against a pageSize of 15, means the server has
                // nothing after it.
                if (tenderList.size() < fragment.pageSize) {
                    fragment.noMoreData = true;
                }
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.pageIndex -= 1;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        fragment.pageIndex -= 1;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        fragment.refreshListView.onRefreshComplete();
        fragment.adding = false;
    }
}
