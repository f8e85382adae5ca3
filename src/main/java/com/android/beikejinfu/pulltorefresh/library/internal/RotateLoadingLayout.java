/*
 * Header loading layout that turns its image with a matrix while the user pulls, and spins it with
 * a looping animation during refresh. The constructor reads a boolean style attribute that chooses
 * between two pull-angle formulas. It also switches the image to matrix scaling and builds the
 * spin animation. onDrawableLoaded records the pivot that onPullProgress rotates about. onReset
 * stops the animation and clears the matrix, so the next pull starts from zero rotation.
 */
package com.android.beikejinfu.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.Mode;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.Orientation;

public class RotateLoadingLayout extends LoadingLayout {

	static final int ANIMATION_DURATION = 1200;

	private final Animation rotateAnimation;
	private final Matrix matrix;

	private final boolean rotate90;

	private float pivotX;
	private float pivotY;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection,
			TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Defaults to true, which selects the linear scale * 90 formula in onPullProgress.
		rotate90 = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		headerImage.setImageMatrix(matrix);

		// Each 1200 ms cycle makes two full turns about the image's own center, then restarts, and
		// keeps going until onReset clears it.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setDuration(ANIMATION_DURATION);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onDrawableLoaded(Drawable d) {
		if (null != d) {
			// The pivot is half the intrinsic size, rounded; a 45x30 drawable gives (23, 15). On a
			// null drawable the previous pivot stays, which starts at (0, 0).
			pivotX = Math.round(d.getIntrinsicWidth() / 2f);
			pivotY = Math.round(d.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void onPullProgress(float scale) {
		float angle;
		if (rotate90) {
			// Unclamped, so scale 1 gives 90 degrees and larger scales keep turning.
			angle = scale * 90f;
		} else {
			// The image holds still for the first half of the pull, then turns up to a cap. Scale
			// 0.25 gives -90, clamped to 0; scale 0.75 gives 90; scale 1.0 or more gives 180.
			angle = Math.max(0f, Math.min(180f, scale * 360f - 180f));
		}

		matrix.setRotate(angle, pivotX, pivotY);
		headerImage.setImageMatrix(matrix);
	}

	@Override
	protected void onPullStart() {
	}

	@Override
	protected void onRefreshStart() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReleaseToRefresh() {
	}

	@Override
	protected void onReset() {
		headerImage.clearAnimation();
		resetMatrix();
	}

	private void resetMatrix() {
		if (null != matrix) {
			matrix.reset();
			headerImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

}
