/*
 * Applies a next-page coupon response for MyRedEnvelopeActivity. On a zero code the coupons are
 * appended to envelopes and the existing adapter is notified. Otherwise pageNumber is decremented
 * by one. onAfter stops the refresh indicator and clears isLoadingMore.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class RedEnvelopeLoadMoreCallback extends ResultCallback {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeLoadMoreCallback(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleMoreResponse((ApiResponse) response);
    }

    public void handleMoreResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                List<Coupon> envelopeList = Coupon.listFromJson(response.getList());
                activity.envelopes.addAll(envelopeList);
                // A short page, e.g. 7 coupons when pageSize is larger, marks the last one.
                if (envelopeList.size() < activity.pageSize) {
                    activity.noMoreData = true;
                }
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This steps pageNumber back by one after a non-zero code, e.g. from 4 to 3; onError
            // does the same after a failed request.
            --activity.pageNumber;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
        --activity.pageNumber;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.listView.onRefreshComplete();
        activity.isLoadingMore = false;
    }
}
