/*
 * Header layout for pull-to-refresh, with an arrow image that turns with the pull distance, a
 * title for the pull, release and refreshing prompts, and an endless spin while refreshing. Each
 * state callback sets the title text. onPull and onRefreshing share the arrow's rotation, which
 * resetArrow returns to zero before each spin or reset.
 */
package com.android.beikejinfu.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;

import unnamed.PullMode;

public class RotateLoadingLayout extends LoadingLayout {

	static final Interpolator linearInterpolator = new LinearInterpolator();
	

	private RelativeLayout contentContainer;
	private ImageView arrowImage;
	private TextView titleText;
	private TextView lastUpdatedText;
	private TextView lastUpdatedTitle;
	private Animation rotateAnimation ;
	
	public RotateLoadingLayout(Context context) {
		super(context);
		init(context);
	}

	public RotateLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Runs after the super constructor, so these lookups only find views already attached by then;
	 * a missing id leaves a null field that later calls dereference.
	 */
	private void init(Context context) {
		contentContainer = (RelativeLayout) findViewById(R.id.pull_to_refresh_content_container);
		arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_image);

		titleText = (TextView) findViewById(R.id.pull_to_refresh_text);
		lastUpdatedText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		lastUpdatedTitle = (TextView) findViewById(R.id.pull_to_refresh_time_title);

		arrowImage.setScaleType(ImageView.ScaleType.CENTER);;
		arrowImage.setImageResource(R.drawable.default_ptr_rotate);
		
		// Two full turns about the image centre every 1200 ms, linear and restarting forever,
		// which gives a steady spin.
		rotateAnimation = new RotateAnimation(0f, 720f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(linearInterpolator);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_horizontal, null);
		return view;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// INVISIBLE rather than GONE keeps the title's space so the layout does not shift; a null
		// or empty label hides only the title, and the text is still set.
		lastUpdatedTitle.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
		lastUpdatedText.setText(label);
	}

	@Override
	public int getContentSize() {
		// Before layout the container's height is 0; without a container the fallback is 60dp,
		// e.g. 120 px at density 2.
		if (null != contentContainer) {
			return contentContainer.getHeight();
		}
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onPullModeChanged(PullMode oldMode, PullMode newMode) {
		super.onPullModeChanged(oldMode, newMode);
	}

	@Override
	protected void onReset() {
		resetArrow();
		titleText.setText(R.string.pull_to_refresh_pull_start_label);
	}

	@Override
	protected void onPullToRefresh() {
		titleText.setText(R.string.pull_to_refresh_pull_start_label);
	}

	@Override
	protected void onReleaseToRefresh() {
		titleText.setText(R.string.pull_to_refresh_release_label);
	}

	@Override
	protected void onRefreshing() {
		// Clearing first makes the spin start from 0 degrees instead of from the angle left by
		// onPull.
		resetArrow();
		arrowImage.startAnimation(rotateAnimation);
		titleText.setText(R.string.pull_to_refresh_refreshing_label);
	}

	@SuppressLint("NewApi")
	@Override
	public void onPull(float scaleOfLayout) {
		// Maps pull progress to a flip: 0.5 gives 90 degrees and 1.0 gives 180, so the arrow
		// points the other way at full pull.
		arrowImage.setRotation(180*scaleOfLayout);
	}
	
	@SuppressLint("NewApi")
	private void resetArrow(){
		arrowImage.clearAnimation();
		arrowImage.setRotation(0);
	}
	
}
