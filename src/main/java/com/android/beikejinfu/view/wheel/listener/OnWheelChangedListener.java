/*
 * Called by WheelView with the previous and the new middle-row index.
 */
package com.android.beikejinfu.view.wheel.listener;

import com.android.beikejinfu.view.wheel.WheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
