/*
 * Loads the first page of investment records. A successful response replaces the activity's record
 * list, sets a new adapter built from it, and marks whether more pages exist.
 * InvestRecordMoreCallback later appends to this same list and adapter. The pull-to-refresh
 * spinner is stopped in onAfter.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.adapter.InvestRecordAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Reward;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class InvestRecordCallback extends ResultCallback {

	final InvestRecordActivity activity;

	InvestRecordCallback(InvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleRecordList((ApiResponse) response);
	}

	public void handleRecordList(ApiResponse response) {
		Logger.e("getInvestRecordList:" + response.toString());
		if (response.getCode() == 0) {
			try {
				// The old list is emptied before the reference is replaced, so the previous
				// adapter, which still holds that list, sees no stale rows.
				activity.records.clear();
				activity.records = Reward.listFromJson(response.getList());
				// a short page means there is nothing more to load
				if (activity.records.size() < activity.pageSize) {
					activity.noMoreData = true;
				}
				// A new adapter is needed because records now points to a different list object.
				activity.adapter = new InvestRecordAdapter(activity.activity,
						activity.records);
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
