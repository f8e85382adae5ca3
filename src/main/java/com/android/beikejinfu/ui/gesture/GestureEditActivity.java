/*
 * Sets up the screen for drawing a new gesture. A pattern grid built in edit mode hands each
 * finished pattern to EditPatternCallback, while a small LockIndicator above it shows the current
 * path. The callback can reach back through the package-visible fields, isValidPattern and
 * setLockPath. The reset link sets resetMode back to true, clears the indicator and restores the
 * prompt.
 */
package com.android.beikejinfu.ui.gesture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 手势密码设置
 */
public class GestureEditActivity extends Activity implements View.OnClickListener{
	TextView resetText;
	private FrameLayout gestureContainer;
	private LockIndicator lockIndicator;
	PatternGridView patternView;

	Activity activity;

	TextView tipText;

	boolean resetMode = true;
	String firstPattern = null;

	/**
	 * Activity创建
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);

		activity = this;

		initViews();

		// Runs after initViews because it needs resetText to have been found first.
		bindClickListeners();

		//沉浸式状态栏
		if(android.os.Build.VERSION.SDK_INT >= 19){
			setStatusBarTransparent(true, this);
		}
		//沉浸式状态栏
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);
	}
	//沉浸式代码
	@TargetApi(19)
	private void setStatusBarTransparent(boolean transparent, Activity activity) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		if (transparent) {
			// OR-ing the flag in, and masking it out below, leaves every other window flag as it
			// was.
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(layoutParams);
	}



	private void initViews() {

		//"重新设置"文字
		resetText = (TextView) findViewById(R.id.text_reset);
		resetText.setClickable(false);

		//设置手势
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		//设置“请设置手势密码”文字
		tipText = (TextView) findViewById(R.id.text_tip);
		//手势容器
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		//手势图案
		patternView = new PatternGridView(this, false, "", new EditPatternCallback(this));

		// Only here do the grid and its tracker get sized and added to the container; before this
		// call nothing is on screen.
		patternView.setParentView(gestureContainer);

		// An empty path makes LockIndicator draw every node in its normal state.
		setLockPath("");
	}

	final boolean isValidPattern(String p) {
		// Null and "" fail the TextUtils.isEmpty test first, and anything shorter than four
		// characters fails the length test, so "123" is rejected and "1235" passes.
		return !TextUtils.isEmpty(p) && p.length() >= 4;
	}



	private void bindClickListeners() {
		resetText.setOnClickListener(this);
	}

	final void setLockPath(String newPattern) {
		lockIndicator.setPath(newPattern);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_reset:
				resetMode = true;
				// Clears the indicator before the prompt text is put back, so the screen looks the
				// same as when it first opened.
				setLockPath("");
				tipText.setText(getString(R.string.set_gesture_pattern));
				break;
		}

	}
}
