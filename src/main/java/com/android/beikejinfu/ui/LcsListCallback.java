/*
 * Loads the list of financiers into MyManagerActivity's cover flow. On a zero code, it parses the
 * list, stores it in lcsList, and sets a new CoverFlowAdapter on the cover flow. In onAfter, an
 * empty or missing list shows a tip and starts the activity's DelayedJumpThread.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.android.beikejinfu.utils.ToastUtils;
import com.android.beikejinfu.view.coverflow.CoverFlowAdapter;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class LcsListCallback extends ResultCallback {

	final MyManagerActivity activity;

	LcsListCallback(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleLcsList((ApiResponse) response);
	}

	public void handleLcsList(ApiResponse response) {
		Logger.e("getLcsList:" + response.toString());
		if (response.getCode() == 0) {
			try {
				// lcsList is the same field that FinancierOrderClickListener checks before reading
				// the top card.
				activity.lcsList = Member.listFromJson(response.getList());
				activity.coverFlowAdapter = new CoverFlowAdapter(
						activity.lcsList, activity.activity);
				activity.coverFlow.setAdapter(activity.coverFlowAdapter);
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
		// This check runs whatever the outcome, so a non-zero code or an error, which leaves
		// lcsList null if it was never filled, also leads to the tip and the delayed jump.
		if (activity.lcsList == null || activity.lcsList.size() == 0) {
			ToastUtils.showTip(activity.activity, "暂时没有理财师进驻");
			activity.new DelayedJumpThread().start();
		}
	}

}
