/*
 * Fills the discovery banner carousel from the banner-list reply. On a "success" status it stores
 * the list on DiscoveryFragment and adds one ImageView and one visible dot per banner. It then
 * installs the pager adapter and page listener, jumps to the start position and starts
 * auto-scroll. Other statuses and malformed JSON leave the carousel empty.
 */
package com.android.beikejinfu.ui.homepage;

import android.view.View;
import android.widget.ImageView;

import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

class BannerCallback extends ResultCallback {
	
	final DiscoveryFragment owner;
	
	BannerCallback(DiscoveryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		parseBanners((String)response);
	}

	public void parseBanners(String response) {
		try {
			final JSONObject json = new JSONObject(response);
			final String status = json.getString("status");
			if (status.equalsIgnoreCase("success")) {
				owner.bannerList = json.getJSONArray("list");
				
				// One banner per dot view: entries past the five dots are left out.
				for (int i = 0; i < owner.bannerList.length() && i < owner.dotViews.size(); i++) {
					JSONObject item = owner.bannerList.getJSONObject(i);
					ImageView img = new ImageView(owner.getActivity());
					owner.imageLoader.displayImage(item.getString("img"), img, owner.displayOptions);
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					owner.bannerImages.add(img);
					owner.dotViews.get(i).setVisibility(View.VISIBLE);
					owner.visibleDots.add(owner.dotViews.get(i));
				}			
				// The adapter is set only after bannerImages is filled, because getCount and
				// instantiateItem both use the list's size.
				owner.bannerPager.setAdapter(owner.new BannerAdapter());
				owner.bannerPager.setOnPageChangeListener(owner.new BannerPageListener());
				// Same value as the initial scrollPosition; with five banners getCount is 500000
				// and 250000 % 5 = 0, so the first banner shows and the page listener focuses dot
				// 0.
				owner.bannerPager.setCurrentItem(250000);
				owner.startAutoScroll();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}
};
