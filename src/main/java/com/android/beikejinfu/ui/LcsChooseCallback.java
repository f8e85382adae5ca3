/*
 * Handles the server reply to choosing an adviser. On success it records the chosen id and redraws
 * the adviser area of the activity reached through the click listener that made the request.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

class LcsChooseCallback extends ResultCallback {

	final FinancierOrderClickListener owner;
	private final String chooseLcsId;

	LcsChooseCallback(FinancierOrderClickListener owner, String chooseLcsId) {
		this.owner = owner;
		this.chooseLcsId = chooseLcsId;
	}

	@Override
	public void onResponse(Object response) {
		handleChooseResponse((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleChooseResponse(ApiResponse response) {
		Logger.e("chooseLcs:" + response.toString());
		// Only code 0 counts as success. Any other code leaves the stored id and the view
		// unchanged, and network errors are only printed.
		if (response.getCode() == 0) {
			owner.activity.preferences.setLCSID(chooseLcsId);
			owner.activity.initLcsView();
		}
	}
}
