/*
 * Wraps a WebView as the pull-to-refresh child and tells the base class when the page sits at its
 * top or bottom edge, so a pull may begin there.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Subclasses can override this to supply their own WebView; attrs are not passed to the new
	 * view.
	 */
	protected WebView createWebView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// getContentHeight is in unscaled page units, so multiplying by the scale gives pixels:
		// content 1000 at scale 1.5 with height 800 is ready once scrollY reaches 700.
		float exactContentHeight = (float) Math.floor(refreshableView.getContentHeight() * refreshableView.getScale());
		return refreshableView.getScrollY() >= (exactContentHeight - refreshableView.getHeight());
	}
}
