/*
 * Inflates the vertical header layout, takes its image from the ptrDrawable attribute or the
 * subclass's default, and maps each pull state to a label plus a subclass hook. The final methods
 * set headerText and then call the matching abstract method, so subclasses animate headerImage but
 * do not pick the labels. The constructor calls getDefaultDrawableResId, onDrawableLoaded and
 * onReset, so those overrides run before the subclass's own fields are initialised.
 */
package com.android.beikejinfu.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.Mode;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.Orientation;

/**
 * The header above the list: an image, the state label and the last-updated label. Subclasses
 * animate the image.
 */
public abstract class LoadingLayout extends FrameLayout {

	/**
	 * Linear, so animations built with it advance at a constant rate.
	 */
	static final Interpolator animationInterpolator = new LinearInterpolator();

	protected final ImageView headerImage;
	private final TextView headerText;
	private final TextView subHeaderText;

	public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		headerImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		headerText = (TextView) findViewById(R.id.pull_to_refresh_text);
		subHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);

		// ptrDrawable replaces the subclass's default image.
		Drawable drawable = attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)
				? attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable)
				: getResources().getDrawable(getDefaultDrawableResId());
		headerImage.setImageDrawable(drawable);
		onDrawableLoaded(drawable);
		// Starts the header with the pull label and the subclass's reset state.
		reset();
	}

	public final void setLastUpdatedLabel(CharSequence label) {
		// Made visible on every call; nothing in this class hides it again.
		subHeaderText.setVisibility(View.VISIBLE);
		subHeaderText.setText(label);
	}

	/**
	 * scale is the pulled distance over the header height: 1 when the header is fully shown.
	 */
	public final void onPull(float scale) {
		onPullProgress(scale);
	}

	public final void pullToRefresh() {
		headerText.setText(R.string.pull_to_refresh_pull_label);
		onPullStart();
	}

	public final void releaseToRefresh() {
		headerText.setText(R.string.pull_to_refresh_release_label);
		onReleaseToRefresh();
	}

	public final void refreshing() {
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		onRefreshStart();
	}

	public final void reset() {
		// Shows the same label as pullToRefresh; only the subclass hook differs.
		headerText.setText(R.string.pull_to_refresh_pull_label);
		onReset();
	}

	protected abstract void onDrawableLoaded(Drawable d);

	protected abstract void onPullProgress(float scale);

	protected abstract void onPullStart();

	protected abstract void onRefreshStart();

	protected abstract void onReleaseToRefresh();

	protected abstract void onReset();

	protected abstract int getDefaultDrawableResId();

}
