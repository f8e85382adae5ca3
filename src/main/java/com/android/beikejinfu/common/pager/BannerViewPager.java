/*
 * A ViewPager subclass whose touch dispatch hands every event, whatever its action, to the
 * standard ViewPager handling, so paging and scrolling behave exactly as in the base class.
 */
package com.android.beikejinfu.common.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

	/**
	 * Layout inflation calls this two-argument constructor, which passes the XML attributes on to
	 * ViewPager.
	 */
	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;

		}
		return super.dispatchTouchEvent(event);
	}
}
