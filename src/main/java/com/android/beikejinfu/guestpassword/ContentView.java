package com.android.beikejinfu.guestpassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternListener;
import unnamed.PatternPoint;

public class ContentView extends ViewGroup {

	private List<PatternPoint> points;
	private Context context;
	private Drawl drawl;
	private int padding = 6;
	/**
	 * One third of the screen width, so the 3x3 grid fills a square as wide as the screen. It is
	 * read once, when the view is built.
	 */
	private int cellSize = SplashActivity.screenWidth / 3;

	public ContentView(Context context, Handler handler,
			SharedPreferences prefs, PatternListener listener) {
		super(context);
		this.context = context;
		points = new ArrayList<PatternPoint>();
		this.createCells();
		drawl = new Drawl(context, handler, points, prefs, listener);
	}

	public ContentView(Context context, String input, PatternListener listener) {
		super(context);

		this.context = context;
		points = new ArrayList<PatternPoint>();
		this.createCells();
		drawl = new Drawl(context, points, input, listener);
	}

	// Builds the 3x3 grid of dots and records each dot's bounds.
	private void createCells() {
		for (int i = 0; i < 9; i++) {
			ImageView imgv = new ImageView(context);
			imgv.setBackgroundResource(R.drawable.lock);
			this.addView(imgv);
			int row = i / 3;
			int col = i % 3;
			// Each dot is inset by cellSize/padding on every side. For example, with cellSize 360
			// the first column's dot spans 60 to 300.
			int left = col * cellSize + cellSize / padding;
			int top = row * cellSize + cellSize / padding;
			int right = col * cellSize + cellSize - cellSize / padding;
			int bottom = row * cellSize + cellSize - cellSize / padding;
			// Indexes run 1..9, and Drawl appends them to the pattern string. Note the argument
			// order is left, right, top, bottom.
			PatternPoint pp = new PatternPoint(left, right, top, bottom, imgv, i + 1);
			points.add(pp);
		}
	}

	public void setParentView(ViewGroup p) {
		int screenWidth = SplashActivity.screenWidth;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth,
				screenWidth);
		this.setLayoutParams(lp);
		drawl.setLayoutParams(lp);
		// drawl goes in first so that this grid of dots is stacked above the line layer in the
		// container.
		p.addView(drawl);
		p.addView(this);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// These bounds must match the ones in createCells, or the dot images drift from the areas
		// Drawl hit-tests.
		for (int i = 0; i < this.getChildCount(); i++) {
			int row = i / 3;
			int col = i % 3;
			View childView = this.getChildAt(i);
			int l = col * cellSize + cellSize / padding;
			int t = row * cellSize + cellSize / padding;
			int r = col * cellSize + cellSize - cellSize / padding;
			int b = row * cellSize + cellSize - cellSize / padding;
			childView.layout(l, t, r, b);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < this.getChildCount(); i++) {
			View childView = this.getChildAt(i);
			childView.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void clearPattern() {
		drawl.reset();
	}
}
