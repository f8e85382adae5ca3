/*
 * Opens the URL from the extra "url", after passing it through OkHttpRequest.rewrite, in a WebView
 * under the title from the extra "title".
 */
package com.android.beikejinfu.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;

public class ProductTradingInstrction extends SwipeBackActivity {

	private String title, url;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading_instruction);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		initWebView();
	}

	private void initWebView() {
        initTitle(title);
		webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(OkHttpRequest.rewrite(url));
	}
}
