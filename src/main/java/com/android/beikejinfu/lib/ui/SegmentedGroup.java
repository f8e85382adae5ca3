/*
 * Styles the buttons inside a RadioGroup as one joined segmented control. updateButtons picks
 * left, middle, right or single-segment backgrounds by each child's position, and gives every
 * segment but the last a negative right margin of one divider width so neighbouring borders
 * overlap. applyButtonStyle then builds the checked and unchecked backgrounds and text colours
 * from the current tint. Styling runs after inflation and again on every tint setter, so children
 * added later stay unstyled until updateButtons is called.
 */
package com.android.beikejinfu.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.android.beikejinfu.R;

/**
 * class which supports segmented group of buttons / radio buttons and each in
 * group could be checked / unchecked each button looks as part of segmented
 * group
 * 
 */
public class SegmentedGroup extends RadioGroup {

	/**
	 * Field initializers run after the RadioGroup constructor, so getResources is already usable
	 * here.
	 */
	private Resources resources = getResources();
	private int tintColor = resources.getColor(R.color.color_single_group_background);
	private int checkedTextColor = Color.rgb(255, 255, 255);
	/**
	 * One dp in pixels, used both as the border stroke and as the overlap between segments; e.g. 2
	 * px at density 2.
	 */
	private int dividerWidth = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SegmentedGroup(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateButtons();
	}

	public void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		updateButtons();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		this.tintColor = tintColor;
		this.checkedTextColor = checkedTextColor;
		updateButtons();
	}

	public void updateButtons() {
		// With zero children nothing is changed.
		final int count = super.getChildCount();
		if (count > 1) {
			// Change left button to have rounded corners on left and no
			// rounded corners on
			// right and change right margin to -dividerWidth.
			final View leftButton = (SegmentedGroup.this.getChildAt(0));
			RadioGroup.LayoutParams leftButtonLayoutParams = (RadioGroup.LayoutParams) leftButton
					.getLayoutParams();
			// The new LayoutParams keeps width, height and weight but resets the other margins to
			// 0.
			final LayoutParams layoutParams = new LayoutParams(
					leftButtonLayoutParams.width, leftButtonLayoutParams.height,
					leftButtonLayoutParams.weight);
			layoutParams.setMargins(0, 0, -dividerWidth, 0);
			leftButton.setLayoutParams(layoutParams);
			applyButtonStyle(getChildAt(0), R.drawable.single_group_segmented_selected_bg_left,
					R.drawable.single_group_segmented_bg_left);

			// Change middle buttons to have no rounded corners and the right
			// margin to -dividerWidth.
			for (int i = 1; i < count - 1; i++) {
				// This loop body runs only for three or more children; with two there are just the
				// left and right segments.
				applyButtonStyle(getChildAt(i), R.drawable.single_group_segmented_selected_bg_middle,
						R.drawable.single_group_segmented_bg_middle);
				final View middleButton = (SegmentedGroup.this.getChildAt(i));
				RadioGroup.LayoutParams middleButtonLayoutParams = (RadioGroup.LayoutParams) middleButton
						.getLayoutParams();
				final LayoutParams middleButtonLayoutParams1 = new LayoutParams(
						middleButtonLayoutParams.width,
						middleButtonLayoutParams.height,
						middleButtonLayoutParams.weight);
				middleButtonLayoutParams1
						.setMargins(0, 0, -dividerWidth, 0);
				middleButton.setLayoutParams(middleButtonLayoutParams1);
			}

			// Change right button to have rounded corners on right and no
			// rounded coners on left
			applyButtonStyle(getChildAt(count - 1),
					R.drawable.single_group_segmented_selected_bg_right, R.drawable.single_group_segmented_bg_right);
		} else if (count == 1) {
			// A single button uses the single-segment backgrounds
			applyButtonStyle(getChildAt(0), R.drawable.single_group_single_segmented_selected_bg,
					R.drawable.single_group_single_segmented_bg);
		}
	}

	@SuppressLint("NewApi")
	private void applyButtonStyle(View view, int checkedDrawableId,
			int drawableId) {

		// ColorStateList takes the first matching state set, so pressed wins: gray while pressed,
		// the tint when unchecked, and checkedTextColor when checked.
		final int[][] states = new int[][] { new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed, -android.R.attr.state_checked },
				new int[] { -android.R.attr.state_pressed, android.R.attr.state_checked },
		};
		final int[] colors = new int[] { Color.GRAY, tintColor, checkedTextColor,
		};
		final ColorStateList colorStateList = new ColorStateList(states, colors);
		((Button) view).setTextColor(colorStateList);

		// mutate gives these drawables their own state, so recolouring them leaves other views
		// using the same resource unchanged. The casts require Button children and
		// GradientDrawable resources.
		final Drawable checked = resources.getDrawable(checkedDrawableId)
				.mutate();
		final Drawable normal = resources.getDrawable(drawableId)
				.mutate();
		((GradientDrawable) checked).setColor(tintColor);
		((GradientDrawable) normal).setStroke(dividerWidth, tintColor);

		// Unchecked segments are outlined in the tint and checked ones are filled with it, so the
		// checked text colour sits on the tint.
		final StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { -android.R.attr.state_checked }, normal);
		stateList.addState(new int[] { android.R.attr.state_checked }, checked);

		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(stateList);
		} else {
			view.setBackgroundDrawable(stateList);
		}
	}

}
