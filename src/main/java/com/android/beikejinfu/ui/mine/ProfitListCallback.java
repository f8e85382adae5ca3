/*
 * Fills the interest earnings list. On code 0 it replaces records with the parsed list, sets
 * endReached when fewer than pageSize rows arrive, and installs a new EarningsAdapter on listView.
 * A nonzero code leaves the list untouched, and JSON or request errors are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.adapter.EarningsAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.BorrowRecord;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

/** 待收利息列表回调方法 */
class ProfitListCallback extends ResultCallback {

	final LDSEarningsActivity activity;

	ProfitListCallback(LDSEarningsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleProfitList((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleProfitList(ApiResponse response) {
		Logger.e("getProfitList:" + response.toString());
		if (response.getCode() == 0) {
			try {
				// Records are replaced, not appended, so each reply shows only the rows just
				// received; for example, pageSize 10 with 4 rows sets endReached.
				activity.records = BorrowRecord.parseList(response.getList());
				if (activity.records.size() < activity.pageSize) {
					activity.endReached = true;
				}
				activity.adapter = new EarningsAdapter(activity.activity,
						activity.records);
				activity.listView.setAdapter(activity.adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
