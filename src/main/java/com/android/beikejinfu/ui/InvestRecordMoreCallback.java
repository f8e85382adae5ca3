/*
 * Appends the next page of investment records to the list built by InvestRecordCallback and
 * refreshes the existing adapter. On a parse or network failure, pageNo is decremented so the same
 * page number can be requested again.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Reward;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class InvestRecordMoreCallback extends ResultCallback {

	final InvestRecordActivity activity;

	InvestRecordMoreCallback(InvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleMoreRecords((ApiResponse) response);
	}

	public void handleMoreRecords(ApiResponse response) {
		if (response.getCode() == 0) {
			try {
				List<Reward> list = Reward.listFromJson(response.getList());
				// The list is changed in place because the adapter holds this same list; adapter
				// must already exist from a first-page load.
				activity.records.addAll(list);
				// a short page means there is nothing more to load
				if (list.size() < activity.pageSize) {
					activity.noMoreData = true;
				}
				activity.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				// This rolls back the page counter so the failed page is not skipped on the next
				// attempt.
				activity.pageNo--;
			}
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		activity.pageNo--;
	}

	@Override
	public void onAfter() {
		// Ends the list's refresh indicator, the same way the first-page callback does.
		super.onAfter();
		activity.listView.onRefreshComplete();
	}
}
