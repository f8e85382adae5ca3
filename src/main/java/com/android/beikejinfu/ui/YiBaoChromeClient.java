/*
 * Copies each page title the web view reports into the YiBao screen's header.
 */
package com.android.beikejinfu.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YiBaoChromeClient extends WebChromeClient {

	final YiBao yiBao;

	YiBaoChromeClient(YiBao activity) {
		this.yiBao = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		yiBao.setHeaderTitle(title);
	}

}
