/*
 * Applies a refreshed coupon list for MyRedEnvelopeActivity. On a zero code the parsed coupons
 * replace envelopes and a fresh RedRecordAdapter is installed on the inner list view. A non-zero
 * code or an error leaves the shown list unchanged. onAfter stops the pull-to-refresh spinner.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.RedRecordAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

import java.util.List;

class RedEnvelopeRefreshCallback extends ResultCallback {
    final MyRedEnvelopeActivity activity;

    RedEnvelopeRefreshCallback(MyRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRefreshResponse((ApiResponse) response);
    }

    public void handleRefreshResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            try {
                // The old list is emptied once the new one has parsed, before it is replaced, so
                // the previous adapter holds no stale coupons.
                List<Coupon> parsed = Coupon.listFromJson(response.getList());
                activity.envelopes.clear();
                activity.envelopes = parsed;
                // Only a page shorter than pageSize sets noMoreData here; this callback never
                // clears it.
                if (activity.envelopes.size() < activity.pageSize){
                    activity.noMoreData = true;
                }
                // A new adapter is needed because envelopes now refers to the freshly parsed list
                // rather than the one the old adapter wrapped.
                activity.adapter = new RedRecordAdapter(activity.activity,activity.envelopes);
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

    @Override
    public void onAfter() {
        super.onAfter();
        activity.listView.onRefreshComplete();
    }

}
