/*
 * Handles the financier-detail response for MyManagerActivity. On a zero result code, the first
 * list element is parsed into a Member and stored in activity.lcs, which the contact button reads
 * later. The name, position and detail views are filled from it, and the head image is loaded. A
 * non-zero code or a network error changes nothing on screen.
 */
package com.android.beikejinfu.ui;

import android.graphics.Bitmap;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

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
		// Only code 0 is handled; any other code is ignored without a message.
		if (response.getCode() == 0) {
			try {
				// Only index 0 of the list is used, so extra entries are ignored; an empty list
				// makes getJSONObject throw, and the catch below handles it.
				activity.lcs = Member.fromJson(response.getList()
						.getJSONObject(0));
				activity.nameText.setText(activity.lcs.getName());
				activity.titleText.setText(activity.lcs.getPosition());
				activity.detailText.setText(activity.lcs.getDetail());
				// addCrown is called three times, so three crowns are added on each successful
				// response.
				activity.addCrown();
				activity.addCrown();
				activity.addCrown();
				// The avatar is drawn as a circle, cached in memory and on disk, and falls back to
				// mine_head when the URI is empty or loading fails.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.mine_head)
						.showImageForEmptyUri(R.drawable.mine_head)
						.showImageOnFail(R.drawable.mine_head)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new CircleBitmapDisplayer())
						.imageScaleType(ImageScaleType.EXACTLY)
						.build();
				ImageLoader.getInstance().displayImage(activity.lcs.getHead(),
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
