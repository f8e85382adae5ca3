package com.android.beikejinfu.ui;

import android.graphics.Bitmap;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class FinancierInfoCallback extends ResultCallback {

	final MyManagerActivity activity;

	FinancierInfoCallback(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleFinancierInfo((ApiResponse) response);
	}

	public void handleFinancierInfo(ApiResponse response) {
		if (response.getCode() == 0) {
			try {
				activity.lcs = Member.fromJson(response.getList()
						.getJSONObject(0));
				activity.nameText.setText(activity.lcs.getName());
				activity.titleText.setText(activity.lcs.getPosition());
				activity.detailText.setText(activity.lcs.getDetail());
				activity.addCrown();
				activity.addCrown();
				activity.addCrown();
				com.b.a.b.c_2 options = new com.b.a.b.c_2.a_2()
						.c(R.drawable.mine_head)
						.c(R.drawable.mine_head)
						.d(R.drawable.mine_head)
						.b(true)
						.d(true)
						.e(true)
						.a(Bitmap.Config.RGB_565)
						.a(new com.b.a.b.c.b_2())
						.a(com.b.a.b.a.d_2.EXACTLY)
						.d();
				com.b.a.b.d_2.a().a(activity.lcs.getHead(),
						activity.lcsHead, options);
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
