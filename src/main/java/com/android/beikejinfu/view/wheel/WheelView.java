/*
 * Lays the adapter's views out as a column of fixed-height rows and shows visibleItems of them
 * through the view's own scroll offset, with a highlight drawable over the middle row. Drags
 * scroll the content directly, a release starts a Scroller fling bounded to the first and last
 * items, and run() steps it on posted callbacks before snapping to the nearest row. currentItem is
 * never set directly; onScrollChanged derives it from the offset, so every scrollTo or scrollBy
 * may notify the change listeners.
 */
package com.android.beikejinfu.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.android.beikejinfu.R;
import com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter;
import com.android.beikejinfu.view.wheel.listener.OnWheelChangedListener;
import com.android.beikejinfu.view.wheel.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's item views, visibleItems high, with the current item in the
 * middle. Dragging and flinging scroll it; it then settles on the nearest item.
 */
public class WheelView extends LinearLayout implements Runnable {

	private final int itemHeight;
	private final Drawable centerDrawable;
	private final Scroller scroller;
	/**
	 * Only its integer half is used to find the middle row, e.g. 5 gives 2; with 4 the highlighted
	 * row is the third.
	 */
	private int visibleItems = 5;
	private int currentItem;
	private boolean isScrolling;
	private float lastY;
	private VelocityTracker velocityTracker;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 40dp in pixels, e.g. 80 at density 2; every row has this height, so scrollOf and the
		// item derivation in onScrollChanged rely on it.
		itemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		// Clears the old rows first, so a second adapter replaces the rows rather than appending
		// to them.
		removeAllViews();
		for (int i = 0; i < adapter.getItemViews().size(); i++) {
			addView(adapter.getItemViews().get(i), LayoutParams.MATCH_PARENT, itemHeight);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Stops a running fling; scrollTo then updates currentItem through onScrollChanged, and
		// the offset is already exact, so nothing is left to settle.
		scroller.forceFinished(true);
		scrollTo(0, scrollOf(index));
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * The scroll position that puts the item in the middle row.
	 */
	private int scrollOf(int item) {
		// Example with visibleItems 5 and itemHeight 80: item 0 gives -160, a negative offset
		// leaving two empty rows above it; item 3 gives 80.
		return (item - visibleItems / 2) * itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unspecified height lets every child be measured at its full row height; the next line
		// then cuts the view down to visibleItems rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getMeasuredWidth(), itemHeight * visibleItems);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The canvas is translated by the scroll, so adding getScrollY keeps the highlight on the
		// middle visible row, e.g. scrollY 80 with 5 rows of 80 gives top 240.
		int top = getScrollY() + visibleItems / 2 * itemHeight;
		centerDrawable.setBounds(0, top, getWidth(), top + itemHeight);
		centerDrawable.draw(canvas);
	}

	/**
	 * The item in the middle row becomes the current item; the change listeners hear of it.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Example: t 100 and itemHeight 80 round to 1, plus 2 gives item 3; the result is clamped
		// to the child range and is 0 when there are no children.
		int item = Math.max(0, Math.min(getChildCount() - 1, Math.round((float) t / itemHeight) + visibleItems / 2));
		if (item != currentItem) {
			int oldItem = currentItem;
			currentItem = item;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, oldItem, item);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastY = event.getY();
			// Keeps the parent from intercepting the vertical moves of this gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			startScrolling();
			// A finger moving up lowers y and raises the scroll, bringing later items up; drags
			// are not bounded, only the fling is.
			scrollBy(0, Math.round(lastY - event.getY()));
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			// Velocity is negated because a downward finger (positive velocity) must lower the
			// scroll; the bounds are the offsets of the first and last item.
			scroller.fling(0, getScrollY(), 0, -Math.round(velocityTracker.getYVelocity()), 0, 0, scrollOf(0),
					scrollOf(getChildCount() - 1));
			velocityTracker.recycle();
			velocityTracker = null;
			post(this);
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * One animation step: the fling, then the settle on the current item, then the scrolling
	 * listeners hear that it stopped.
	 */
	@Override
	public void run() {
		// Each step follows the Scroller and reposts itself after 16 ms until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postDelayed(this, 16);
		} else if (getScrollY() != scrollOf(currentItem)) {
			// When the fling is over, currentItem is already the nearest row, so this animates the
			// rest, e.g. scrollY 100 with current 3 scrolls by -20 to 80.
			scroller.startScroll(0, getScrollY(), 0, scrollOf(currentItem) - getScrollY());
			postDelayed(this, 16);
		} else if (isScrolling) {
			isScrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

}
