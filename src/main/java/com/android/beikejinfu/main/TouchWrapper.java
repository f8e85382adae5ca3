/*
 * A LinearLayout that logs and records the coordinates of each touch-down, then passes every event
 * on unchanged. It must be inflated with a MainActivity context.
 */
package com.android.beikejinfu.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.StringDecoder;

public class TouchWrapper extends LinearLayout {

	private float downX;
	private float downY;
	private MainActivity activity;

	@SuppressLint("NewApi")
	public TouchWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The cast throws ClassCastException when the context is not a MainActivity; the same
		// holds in every constructor.
		activity = (MainActivity) context;
	}

	public TouchWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (MainActivity) context;
	}

	public TouchWrapper(Context context) {
		super(context);
		activity = (MainActivity) context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.d(StringDecoder.decode("Smith"), "Touch Start.");
			downX = ev.getX();
			downY = ev.getY();
			break;
		}
		// Always delegates to the superclass, so children still receive the whole gesture.
		return super.dispatchTouchEvent(ev);
	}

}
