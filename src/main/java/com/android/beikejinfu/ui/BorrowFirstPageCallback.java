/*
 * Handles the first page of the borrow list, which is requested when the fragment's view is
 * created. On a zero response code it parses the rows into the fragment's list, marks the end of
 * data when the page is short, and binds a fresh adapter to the list view; errors are only
 * printed.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class BorrowFirstPageCallback extends ResultCallback {

	final BorrowListFragment fragment;

	BorrowFirstPageCallback(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		handleBorrowPage((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleBorrowPage(ApiResponse resp) {
		Logger.error("getBorrowList transfer:" + resp.toString());
		// Only code 0 is processed. Any other code leaves the list and adapter untouched, and with
		// no onAfter override nothing is reset here.
		if (resp.getCode() == 0) {
			try {
				fragment.borrowList = TransferProduct.parseList(resp.getList());
				// With PAGE_SIZE 15, a first page of 9 rows sets noMoreData, so later load-more
				// attempts only show a toast. Exactly 15 rows leave it false.
				if (fragment.borrowList.size() < fragment.PAGE_SIZE) {
					fragment.noMoreData = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even when parsing threw, binding whatever borrowList held before, such as the
			// empty list made in onCreateView.
			fragment.borrowAdapter = new com.android.beikejinfu.adapter.BorrowListAdapter2(fragment.getActivity(), fragment.borrowList);
			fragment.listView.setAdapter(fragment.borrowAdapter);
		}
	}

}
