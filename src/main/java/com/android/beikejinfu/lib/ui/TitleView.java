/*
 * Inflates the title bar layout into itself and keeps its three text views for the setters.
 * Screens set the title text, colour and background, and show the left or right button by giving
 * it a click listener; initButtons hides both again.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;

/**
 * The older version's title bar: a title in the middle, a back button on the left and a button on
 * the right, both hidden until a screen sets them.
 */
public class TitleView extends RelativeLayout {
	private TextView titleText;
	private TextView leftButton;
	private TextView rightButton;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.title_view, this);
		setBackgroundResource(R.color.title_gradient_mytab);
		titleText = (TextView) findViewById(R.id.text_title);
		leftButton = (TextView) findViewById(R.id.title_left_button);
		rightButton = (TextView) findViewById(R.id.title_right_button);
	}

	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setTitleColor() {
		titleText.setTextColor(Color.WHITE);
	}

	/**
	 * Same effect as setTitleColor: the title turns white.
	 */
	public void setholdassetsTitleColor() {
		setTitleColor();
	}

	public void setTitleBackgroundColor(int color, int alpha) {
		setBackgroundColor(color);
		// Alpha runs from 0 (clear) to 255 (opaque) and goes on the background drawable after the
		// colour is set, so it must come second.
		getBackground().setAlpha(alpha);
	}

	public void setTitleBackgroundDrawable(int resId) {
		setBackgroundResource(resId);
	}

	/**
	 * Shows the back button. Callers name either its label (a string) or the back button's id of
	 * their old layout; an id leaves the label as it is.
	 */
	public void setLeftButton(int resId, OnClickListener listener) {
		// getResourceTypeName gives the id's type, e.g. "string" for an R.string id and "id" for
		// an R.id id; it throws for a value that is no resource.
		if ("string".equals(getResources().getResourceTypeName(resId))) {
			leftButton.setText(resId);
		}
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(listener);
	}

	public void setRightButton(OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
	}

	public void initButtons() {
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
	}
}
