/*
 * Wraps a ScrollView and turns a downward drag at the ScrollView's top into a pull that slides a
 * header into view. The ScrollView must sit at child index 1, under the header that
 * setPullDownElastic inserts at index 0. onInterceptTouchEvent records where the drag starts and
 * takes the gesture. onTouchEvent then maps half the finger distance to the header's shown height
 * through setPull. The refreshing flag blocks new pulls until finishRefresh. setPullDownElastic
 * must run before any touch or finishRefresh, since both use the header.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.beikejinfu.R;

import unnamed.PullDownElasticHeader;
import unnamed.PullDownRefreshListener;

/**
 * Holds a ScrollView; pulling it down from its top pulls a header out above it, and letting go
 * once the header is fully out refreshes (the listener calls finishRefresh when done).
 */
public class PullDownScrollView extends LinearLayout {
	private PullDownRefreshListener refreshListener;
	private PullDownElasticHeader header;
	private int headerHeight;
	/**
	 * Stays -1 until the first ACTION_DOWN; every pull distance is measured from this value.
	 */
	private float startY = -1;
	private boolean refreshing;

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setRefreshListener(PullDownRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullDownElastic(PullDownElasticHeader elastic) {
		header = elastic;
		// This is 60 dp in pixels. At density 2.0 the header is 120 px, and a refresh needs 240 px
		// of finger travel because onTouchEvent halves the distance.
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		setPull(0);
	}

	public void finishRefresh() {
		refreshing = false;
		setPull(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > startY && !refreshing
				&& ((ScrollView) getChildAt(1)).getScrollY() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pull = (int) (ev.getY() - startY) / 2;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			setPull(pull);
			header.setState(pull >= headerHeight ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (pull >= headerHeight) {
				refreshing = true;
				setPull(headerHeight);
				header.setState(R.string.pull_to_refresh_refreshing_label);
				refreshListener.onRefresh(this);
			} else {
				setPull(0);
			}
		}
		return true;
	}

	/** Shows the given height of the header (a negative top margin hides the rest). */
	private void setPull(int height) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		// Clamped at headerHeight, so the margin runs from -headerHeight (hidden) to 0 (fully
		// shown); with a 120 px header, a pull of 50 gives -70.
		params.topMargin = Math.min(height, headerHeight) - headerHeight;
		header.setLayoutParams(params);
	}
}
