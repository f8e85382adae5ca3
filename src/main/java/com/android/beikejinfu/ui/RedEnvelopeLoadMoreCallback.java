/*
 * Appends the next page of coupons to activity.redEnvelopes and notifies the current adapter. A
 * failed request or a non-zero code steps activity.page back by one, and onAfter clears isLoading
 * and ends the refresh indicator.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Coupon;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class RedEnvelopeLoadMoreCallback extends ResultCallback {

	final RedEnvelopeActivity activity;

	RedEnvelopeLoadMoreCallback(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleLoadMore((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		// The non-zero-code branch below steps activity.page back the same way. A JSON parse
		// failure does not.
		activity.page--;
	}

	@Override
	public void onAfter() {
		super.onAfter();
		// Clears isLoading and ends the indicator, placed in onAfter outside the response-code
		// check.
		activity.isLoading = false;
		activity.refreshListView.onRefreshComplete();
	}

	public void handleLoadMore(ApiResponse resp) {
		if (resp.getCode() == 0) {
			try {
				// 添加新数据
				List<Coupon> list = Coupon.listFromJson(resp.getList());
				// 集合添加集合
				activity.redEnvelopes.addAll(list);
				// 已经到了最后一页，不用再加载
				if (list.size() < activity.pageSize) {
					activity.noMoreData = true;
				}
				// 刷新适配器
				activity.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A non-zero code appends nothing and leaves noMoreData and the adapter as they were.
			activity.page--;
		}
	}

}
