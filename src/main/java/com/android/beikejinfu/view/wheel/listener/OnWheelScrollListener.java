/*
 * Called by WheelView when a drag begins and when its settle animation has ended.
 */
package com.android.beikejinfu.view.wheel.listener;

import com.android.beikejinfu.view.wheel.WheelView;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

}
