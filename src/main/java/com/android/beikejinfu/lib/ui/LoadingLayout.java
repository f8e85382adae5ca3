/*
 * Base class for pull-to-refresh headers and footers. A subclass supplies the content view and
 * reacts to state changes through four hooks. setPullMode records the new state and calls exactly
 * one hook, and only when the state actually changes.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PullMode;

/**
 * Header or footer of a pull-to-refresh view: its content comes from createLoadingView, and each
 * change of pull mode calls the matching on* method.
 */
public abstract class LoadingLayout extends FrameLayout {

	private PullMode pullMode = PullMode.RESET;

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// createLoadingView runs from this constructor, before a subclass's own fields are
		// initialized, so it must not rely on them.
		addView(createLoadingView(context, attrs), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	protected abstract View createLoadingView(Context context, AttributeSet attrs);

	public abstract void setLastUpdatedLabel(CharSequence label);

	public abstract int getContentSize();

	public abstract void onPull(float scaleOfLayout);

	public PullMode getPullMode() {
		return pullMode;
	}

	public void setPullMode(PullMode newMode) {
		// Setting the same mode twice calls no hook.
		if (pullMode != newMode) {
			PullMode oldMode = pullMode;
			pullMode = newMode;
			onPullModeChanged(oldMode, newMode);
		}
	}

	protected void onPullModeChanged(PullMode oldMode, PullMode newMode) {
		// Only the new mode picks the hook, and oldMode is passed on for overrides; a mode not
		// listed here calls nothing.
		switch (newMode) {
		case RESET:
			onReset();
			break;
		case PULL_TO_REFRESH:
			onPullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		case REFRESHING:
			onRefreshing();
			break;
		}
	}

	protected abstract void onReset();

	protected abstract void onPullToRefresh();

	protected abstract void onReleaseToRefresh();

	protected abstract void onRefreshing();
}
