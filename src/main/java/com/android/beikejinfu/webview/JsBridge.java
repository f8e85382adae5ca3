/*
 * Exposes one method to page script that forwards the call as an empty message to the given
 * Handler, so the work runs on that handler's thread rather than the script thread.
 */
package com.android.beikejinfu.webview;

import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * The payment page's JavaScript interface (named "Android"): its callback reaches the handler
 * as message 10086.
 */
public class JsBridge {

	private Handler handler;

	public JsBridge(Handler handler) {
		this.handler = handler;
	}

	@JavascriptInterface
	public void androidCallback() {
		handler.sendEmptyMessage(10086);
	}
}
