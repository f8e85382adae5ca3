/*
 * Applies a next-page response for InvestChildFragment. On a zero code the parsed investments are
 * appended to tenders and the current adapter is notified. On a non-zero code or a request error,
 * pageIndex is stepped back so that the same page is asked for next time. onAfter stops the list's
 * refresh indicator.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Investment;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestChildLoadMoreCallback extends ResultCallback {
    final InvestChildFragment fragment;

    InvestChildLoadMoreCallback(InvestChildFragment fragment) {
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
                if (tenderList.size() < fragment.pageSize) {
                    fragment.noMoreData = true;
                }
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This undoes loadMore's increment, e.g. a failed page 3 leaves pageIndex at 2.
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
    }
}
