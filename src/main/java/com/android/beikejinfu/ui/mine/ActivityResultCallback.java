/*
 * Handles a network reply whose body is a String by passing it, with the money screen's context
 * and the number 65680, to ActivityNavigator.openYiBao; request failures are only printed.
 */
package com.android.beikejinfu.ui.mine;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.squareup.okhttp.Request;

class ActivityResultCallback extends ResultCallback {

	final MoneyActivity activity;

	ActivityResultCallback(MoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// Any response that is not a String throws ClassCastException at this cast.
		openYiBao((String) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void openYiBao(String response) {
		ActivityNavigator.openYiBao(activity.activity, response, 65680);
	}
}
