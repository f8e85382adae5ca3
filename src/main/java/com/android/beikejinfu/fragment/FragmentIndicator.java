/*
 * Turns a row of child views into tabs. A click selects the tapped child and passes its index to
 * the listener. The selection is kept in static fields shared by every bar, so a newly inflated
 * bar restores the last chosen tab.
 */
package com.android.beikejinfu.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.FragmentIndicatorInterface;

/**
 * The main screen's tab bar: its children are the tabs, and the chosen one is shown selected.
 * The last tab (the account) needs a login; without one the log-in screen opens instead, and the
 * main screen comes back on its first tab.
 */
public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
	/**
	 * Static, so it survives the bar being re-created, and onFinishInflate reapplies it.
	 */
	public static int selectedIndex = 0;
	/**
	 * Empty until onFinishInflate runs, so a call to setIndicator before inflation only records
	 * the index.
	 */
	private static View[] tabs = new View[0];

	private FragmentIndicatorInterface fragmentIndicatorInterface;
	private OnIndicateListener onIndicateListener;

	public interface OnIndicateListener {
		void onIndicate(View view, int which);
	}

	public FragmentIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tabs = new View[getChildCount()];
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = getChildAt(i);
			tabs[i].setOnClickListener(this);
		}
		setIndicator(selectedIndex);
	}

	public static void setIndicator(int which) {
		selectedIndex = which;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == which);
		}
	}

	public void setFragmentIndicatorInterface(FragmentIndicatorInterface fragmentIndicatorInterface) {
		this.fragmentIndicatorInterface = fragmentIndicatorInterface;
	}

	public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
		this.onIndicateListener = onIndicateListener;
	}

	@Override
	public void onClick(View v) {
		int which = indexOfChild(v);
		// With four tabs, the last one is index 3. markReturnFromLogin runs before goToLogin, and
		// returning here leaves the selection and the listener untouched.
		if (which == tabs.length - 1 && !fragmentIndicatorInterface.isLoggedIn()) {
			fragmentIndicatorInterface.markReturnFromLogin();
			fragmentIndicatorInterface.goToLogin();
			return;
		}
		setIndicator(which);
		// The listener must be set before a tab is clicked, as there is no null check.
		onIndicateListener.onIndicate(v, which);
	}
}
