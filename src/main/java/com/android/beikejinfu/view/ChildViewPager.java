/*
 * Before every touch it dispatches, asks the views above it to stop intercepting, so an enclosing
 * pager does not take over a drag that starts here.
 */
package com.android.beikejinfu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager inside another pager: it keeps its swipes from the parent.
 */
public class ChildViewPager extends ViewPager {

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Called before super, so the request already holds when the event is handled; ViewGroup
		// passes it on up through every ancestor.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

}
