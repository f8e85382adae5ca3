/*
 * Handles a pull-to-refresh of the red envelope list. On code 0 it replaces activity.redEnvelopes
 * with the parsed coupons, marks the end on a short page, and binds a new adapter with the same
 * total views and checkedIds. onAfter ends the indicator whatever the code.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class RedEnvelopeRefreshCallback extends ResultCallback {

	final RedEnvelopeActivity activity;

	RedEnvelopeRefreshCallback(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleRefresh((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onAfter() {
		super.onAfter();
		activity.refreshListView.onRefreshComplete();
	}

	public void handleRefresh(ApiResponse resp) {
		if (resp.getCode() == 0) {
			try {
				// The previous list is emptied before parsing, so a parse failure leaves it empty
				// while the old adapter stays bound.
				activity.redEnvelopes.clear();// 清除数据源
				activity.redEnvelopes = Coupon.listFromJson(resp.getList());
				// Only sets the flag. Nothing in this callback clears it, so a full page here
				// leaves it as it was.
				if (activity.redEnvelopes.size() < activity.pageSize) {
					activity.noMoreData = true;
				}
				// 保留新适配器，加载更多时刷新的是当前显示的适配器
				activity.adapter = new com.android.beikejinfu.adapter.RedEnvelopeAdapter(activity.activity, activity.redEnvelopes,
						activity.totalMoneyView, activity.totalNumView, activity.checkedIds);
				activity.listView.setAdapter(activity.adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
