/*
 * Appends the next page of the borrow list to the fragment's existing list and adapter. On
 * completion it releases the loading guard set by loadNextPage and ends the pull-to-refresh
 * indicator.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class BorrowLoadMoreCallback extends ResultCallback {

	final BorrowListFragment fragment;

	BorrowLoadMoreCallback(BorrowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		handleLoadMorePage((ApiResponse) object);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	@Override
	public void onAfter() {
		// Clearing loading here is what lets loadNextPage send another request.
		super.onAfter();
		fragment.loading = false;
		fragment.refreshListView.onRefreshComplete();
	}

	public void handleLoadMorePage(ApiResponse resp) {
		if (resp.getCode() == 0) {
			// The empty list is replaced by the parse result. If parsing throws, nothing is
			// appended and noMoreData is left unchanged.
			List<TransferProduct> loadMoreProducts = new ArrayList<TransferProduct>();
			try {
				loadMoreProducts = TransferProduct.parseList(resp.getList());
				fragment.borrowList.addAll(loadMoreProducts);
				// Only the newly loaded rows are counted. For example, 4 new rows against
				// PAGE_SIZE 15 mark the end.
				if (loadMoreProducts.size() < fragment.PAGE_SIZE) {
					fragment.noMoreData = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Notifies the adapter built by the first-page or refresh callback, which must already
			// exist when a next page arrives.
			fragment.borrowAdapter.notifyDataSetChanged();
		}
	}

}
