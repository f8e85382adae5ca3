package com.android.beikejinfu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.beikejinfu.utils.ActivityNavigator;

class YiBaoWebViewClient extends WebViewClient {

	final YiBao yiBao;

	YiBaoWebViewClient(YiBao activity) {
		this.yiBao = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("beike://success")) {
			yiBao.setResult(yiBao.resultCode);
			ActivityNavigator.exitPage(yiBao.activity);
		} else {
			view.loadUrl(url);
		}
		// Every URL returns true, so the WebView never loads one on its own. Other URLs are loaded
		// explicitly with loadUrl, and the success URL is not loaded at all.
		return true;
	}

}
