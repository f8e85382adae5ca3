/*
 * Holds one grid node's pixel bounds, its ImageView and its pattern number, and maps a state value
 * to a background drawable; GesturePathView hit-tests the bounds and draws its lines between the
 * centres.
 */
package com.android.beikejinfu.ui.gesture;

import android.widget.ImageView;

import com.android.beikejinfu.R;

/**
 * One node of the 3x3 grid: its bounds, its image and its number (1 to 9) in the pattern.
 */
public class GestureNode {

	private int left;
	private int right;
	private int top;
	private int bottom;
	private ImageView image;
	private int index;
	/**
	 * 0 normal, 1 touched, 2 wrong
	 */
	private int state;

	public GestureNode(int left, int right, int top, int bottom, ImageView image, int index) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.image = image;
		this.index = index;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}

	public int getBottom() {
		return bottom;
	}

	/**
	 * Integer midpoint with truncation: bounds 0 and 101 give a centre of 50.
	 */
	public int getCenterX() {
		return (left + right) / 2;
	}

	public int getCenterY() {
		return (top + bottom) / 2;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Touched (1) and wrong (2) both count, so a node marked wrong cannot join a pattern until its
	 * state is set back to 0.
	 */
	public boolean isTouched() {
		return state != 0;
	}

	public void setState(int state) {
		this.state = state;
		// A value other than 0, 1 or 2 is stored but leaves the image as it was.
		switch (state) {
		case 0:
			image.setBackgroundResource(R.drawable.gesture_node_normal);
			break;
		case 1:
			image.setBackgroundResource(R.drawable.gesture_node_pressed);
			break;
		case 2:
			image.setBackgroundResource(R.drawable.gesture_node_wrong);
			break;
		}
	}
}
