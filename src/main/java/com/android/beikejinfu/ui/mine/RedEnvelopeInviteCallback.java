/*
 * Handles the first coupon-list response for MyRedEnvelopeActivity. On a zero code it parses the
 * list into Coupon objects and makes them the activity's envelopes. It then builds a
 * RedRecordAdapter over that list and installs it on the inner list view. The size check against
 * pageSize sets noMoreData for RedEnvelopeLoadMoreListener to read. Parse and request errors are
 * only printed and leave the list as it was.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.RedRecordAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class RedEnvelopeInviteCallback extends ResultCallback {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeInviteCallback(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleEnvelopeList((ApiResponse) response);
    }
    public void handleEnvelopeList(ApiResponse response) {
        Logger.e("inviteList:"+response.toString());
        if (response.getCode() == 0) {
            try {
                // The parsed list replaces envelopes outright, so RedEnvelopeLoadMoreCallback
                // appends to this same list that the adapter wraps.
                activity.envelopes = Coupon.listFromJson(response.getList());
                activity.adapter = new RedRecordAdapter(activity.activity,activity.envelopes);
                // Pages here hold 20 coupons. Fewer than 20 marks the last page, and noMoreData
                // then blocks further loading.
                if (activity.envelopes.size() < activity.pageSize){
                    activity.noMoreData = true;
                }
                activity.innerListView.setAdapter(activity.adapter);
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
