/*
 * Handles the response to reloadData. On code 0 it replaces the fragment's list with the freshly
 * parsed first page, sets noMoreData when that page is short, and binds a new adapter; onAfter
 * ends the pull-to-refresh indicator.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class BorrowRefreshCallback2 extends ResultCallback {

	final BorrowListFragment fragment;

	BorrowRefreshCallback2(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		handleRefreshPage((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onAfter() {
		super.onAfter();
		// Placed in onAfter, outside the code check, so a non-zero code still ends the indicator.
		fragment.refreshListView.onRefreshComplete();
	}

	public void handleRefreshPage(ApiResponse resp) {
		if (resp.getCode() == 0) {
			try {
				Logger.error("getBorrowList transfer:" + resp.toString());
				// The old list is emptied before parsing. If parsing then throws, borrowList stays
				// as that emptied list and the new adapter below shows no rows.
				fragment.borrowList.clear();
				fragment.borrowList = TransferProduct.parseList(resp.getList());
				// reloadData set noMoreData to false before the request, so only a short page,
				// such as 10 of 15 rows, sets it again.
				if (fragment.borrowList.size() < fragment.PAGE_SIZE) {
					fragment.noMoreData = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A new adapter replaces the old one, so later load-more callbacks notify the adapter
			// built over the current list.
			fragment.borrowAdapter = new com.android.beikejinfu.adapter.BorrowListAdapter2(fragment.getActivity(), fragment.borrowList);
			fragment.listView.setAdapter(fragment.borrowAdapter);
		}
	}

}
