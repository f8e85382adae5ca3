/*
 * Receives the reply to the home page's featured-product request, parses the first list entry into
 * the fragment's borrowProduct and then binds it to the views.
 */
package com.android.beikejinfu.ui.homepage;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class IndexBorrowCallback extends ResultCallback {
	final RecommendedFragment fragment;

	IndexBorrowCallback(RecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((ApiResponse) response);
	}

	public void handleResponse(ApiResponse response) {
		Logger.error("getIndexBorrow:" + response.toString());
		// Code 110 shows a toast saying there is no featured product; any other nonzero code is
		// ignored.
		if (response.getCode() == 110) {
			ToastUtils.show(fragment.getActivity(),
					"没有精选产品");
		} else if (response.getCode() == 0) {
			try {
				// An empty list throws JSONException here, so borrowProduct keeps its previous
				// value and nothing is rebound; it is assigned before binding because the click
				// listeners read it.
				fragment.borrowProduct = FinancialProductIndex
						.parse(response.getList()
								.getJSONObject(0), 1);
				fragment.bindProduct(fragment.borrowProduct);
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
