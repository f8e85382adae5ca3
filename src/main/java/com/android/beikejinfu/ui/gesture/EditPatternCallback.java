/*
 * Handles each drawn pattern for GestureEditActivity by reading and changing its fields. resetMode
 * marks the first of the two drawings, and firstPattern keeps that drawing for the comparison. A
 * pattern that is too short, or one that does not match, only changes the tip text and the pattern
 * view's reset delay (0 or 1000 ms).
 */
package com.android.beikejinfu.ui.gesture;

import android.content.Intent;

import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.ToastUtils;

/**
 * The new pattern is drawn twice; when both match it is stored as the gesture password and the
 * page closes with result 98 ("result" = "success").
 */
class EditPatternCallback implements GesturePathView.Callback {

	final GestureEditActivity activity;

	EditPatternCallback(GestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternInput(String pattern) {
		if (!activity.isValidPattern(pattern)) {
			activity.tipText.setText("最少连接4个点，请重新绘制");
			activity.patternView.setResetDelay(0L);
		} else if (activity.resetMode) {
			// first drawing: shown in the indicator, then asked again
			activity.resetMode = false;
			activity.firstPattern = pattern;
			activity.setLockPath(pattern);
			activity.tipText.setText("请再次绘制手势密码");
			activity.patternView.setResetDelay(0L);
		} else if (pattern.equals(activity.firstPattern)) {
			new SharedPerferenceUtils(activity).setGesturePassword(pattern);
			ToastUtils.show(activity, "设置成功");
			activity.setResult(98, new Intent().putExtra("result", "success"));
			ActivityNavigator.exitPage(activity);
		} else {
			activity.tipText.setText("与上一次绘制不一致，请重新绘制");
			activity.patternView.setResetDelay(1000L);
		}
	}

	@Override
	public void onPatternCorrect() {
	}

	@Override
	public void onPatternWrong() {
	}
}
