package com.android.beikejinfu.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 拦截链接并处理分享的WebViewClient */
class ShareWebViewClient extends WebViewClient {

	final MineWebView activity;

	ShareWebViewClient(MineWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else if (url.startsWith("beike://share")) {
			activity.showSharePopup();
		} else {
			view.loadUrl(url);
		}
		// Returning true tells the WebView that the URL was handled here, so it never navigates on
		// its own.
		return true;
	}
}
