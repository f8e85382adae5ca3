/*
 * Handles the first page of red envelopes. On code 0 it parses coupons into activity.redEnvelopes
 * and builds a RedEnvelopeAdapter over them, along with the total money and count views and
 * checkedIds. It then marks the end of data on a short page and binds the adapter. Any other code
 * shows the server's message.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class RedEnvelopeFirstPageCallback extends ResultCallback {

	final RedEnvelopeActivity activity;

	RedEnvelopeFirstPageCallback(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleFirstPage((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleFirstPage(ApiResponse resp) {
		Logger.error("inviteList:" + resp.toString());
		if (resp.getCode() == 0) {
			try {
				activity.redEnvelopes = Coupon.listFromJson(resp.getList());
				// The adapter receives totalMoneyView, the view whose tag and text
				// RedEnvelopeConfirmClickListener returns to the caller.
				activity.adapter = new com.android.beikejinfu.adapter.RedEnvelopeAdapter(activity.activity, activity.redEnvelopes, activity.totalMoneyView,
						activity.totalNumView, activity.checkedIds);
				// A page with fewer coupons than pageSize sets noMoreData, after which
				// RedEnvelopeLoadMoreListener only shows the no-data toast.
				if (activity.redEnvelopes.size() < activity.pageSize) {
					activity.noMoreData = true;
				}
				// Bound only after the adapter and noMoreData are set. If parsing throws, no
				// adapter is bound at all.
				activity.listView.setAdapter(activity.adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(activity.activity, resp.getMsg());
		}
	}

}
