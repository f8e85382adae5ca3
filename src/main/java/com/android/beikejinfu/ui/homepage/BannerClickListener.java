/*
 * Opens the tapped banner's link. The position is the banner index, already reduced modulo the
 * banner count by the adapter, and is used to read the matching bannerList entry, whose title and
 * href go to ActivityNavigator.openWebView.
 */
package com.android.beikejinfu.ui.homepage;

import android.view.View;

import com.android.beikejinfu.utils.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
	
	final DiscoveryFragment.BannerAdapter adapter;
	private final int position;
	
	BannerClickListener(DiscoveryFragment.BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		try {
			final JSONObject banner = adapter.getFragment().bannerList.getJSONObject(position);
			// A blank href or "#" means the banner has no link, so the tap is ignored.
			if (!banner.getString("href").equalsIgnoreCase("") && !banner.getString("href").equalsIgnoreCase("#")) {
				ActivityNavigator.openWebView(adapter.getFragment().getActivity(), banner.getString("title"), banner.getString("href"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
