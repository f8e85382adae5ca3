/*
 * Drives a four-state pull-to-refresh on top of a LinearLayout. The header is measured and hidden
 * by negative top padding, and pulling scrolls the whole layout so the header slides down.
 * onInterceptTouchEvent claims a mostly vertical downward drag once the subclass reports its top
 * is shown. onTouchEvent then feeds each move to pullEvent, and on release goes to REFRESHING or
 * RESET. Every state change goes through setState, which tells the pull event listener first, then
 * moves the scroll and header, and on REFRESHING calls the refresh listener.
 */
package com.android.beikejinfu.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.internal.LoadingLayout;
import com.android.beikejinfu.pulltorefresh.library.internal.RotateLoadingLayout;

/**
 * A header above the refreshable view. Pulling down from the top shows the header; releasing it
 * once it is fully shown starts a refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Finger travel is divided by this, so a 200 px drag scrolls the header 100 px.
	 */
	static final float FRICTION = 2.0f;

	/**
	 * Each enum has one value, and both are passed to the header's constructor.
	 */
	public static enum Mode {
		PULL_FROM_START
	}

	public static enum Orientation {
		VERTICAL
	}

	public static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	public static interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state);
	}

	private final T refreshableView;
	private final LoadingLayout header;
	private final int touchSlop;
	/**
	 * Changed only through setState, so the pull event listener sees every change.
	 */
	private State state = State.RESET;
	private boolean isBeingDragged;
	/**
	 * initialMotionY keeps the ACTION_DOWN Y, so the pull is measured from where the finger first
	 * touched. lastMotionY follows the finger once a drag is claimed.
	 */
	private float lastMotionX, lastMotionY, initialMotionY;
	private OnRefreshListener<T> onRefreshListener;
	private OnPullEventListener<T> onPullEventListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		header = new RotateLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a);
		a.recycle();
		// createRefreshableView runs inside this constructor, before the subclass's own field
		// initialisers.
		refreshableView = createRefreshableView(context, attrs);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its top, so a downward drag pulls the header.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	/**
	 * Shows the header and calls the refresh listener, as a pull would.
	 */
	public final void setRefreshing() {
		// Skipping when already refreshing keeps the refresh listener from being called twice.
		if (state != State.REFRESHING) {
			setState(State.REFRESHING);
		}
	}

	public final void onRefreshComplete() {
		// Does nothing unless a refresh is running, so a stray call cannot reset a pull in
		// progress.
		if (state == State.REFRESHING) {
			setState(State.RESET);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The header sits above the top edge until it is pulled into view.
		header.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setPadding(0, -header.getMeasuredHeight(), 0, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			isBeingDragged = false;
		} else if (action == MotionEvent.ACTION_DOWN) {
			lastMotionX = event.getX();
			lastMotionY = initialMotionY = event.getY();
			isBeingDragged = false;
		} else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && state != State.REFRESHING
				&& isReadyForPull()) {
			float dy = event.getY() - lastMotionY;
			// The move must pass the slop and go more down than sideways, so horizontal swipes
			// stay with the child. Until a drag is claimed, dy is measured from the down position.
			if (dy > touchSlop && dy > Math.abs(event.getX() - lastMotionX)) {
				lastMotionY = event.getY();
				isBeingDragged = true;
			}
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!isBeingDragged) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			lastMotionY = event.getY();
			pullEvent();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			isBeingDragged = false;
			// Only a release in RELEASE_TO_REFRESH refreshes; any other state snaps back through
			// RESET.
			setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
		}
		return true;
	}

	private void pullEvent() {
		// Upward moves give 0, so only downward pulls scroll; a finger 150 px below its start
		// gives round(-150 / 2) = -75.
		int scroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		scrollTo(0, scroll);
		int headerHeight = header.getHeight();
		// The header's height is 0 before layout; skipping then avoids dividing by zero.
		if (scroll != 0 && headerHeight > 0) {
			header.onPull(Math.abs(scroll) / (float) headerHeight);
			// setState runs only when the pull crosses the header's height, not on every move, and
			// RELEASE_TO_REFRESH is entered only from PULL_TO_REFRESH.
			if (state != State.PULL_TO_REFRESH && headerHeight >= Math.abs(scroll)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && headerHeight < Math.abs(scroll)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private void setState(State newState) {
		state = newState;
		// The listener hears the new state before the scroll and the header change.
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, newState);
		}
		switch (newState) {
		case RESET:
			scrollTo(0, 0);
			header.reset();
			break;
		case PULL_TO_REFRESH:
			header.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			header.releaseToRefresh();
			break;
		case REFRESHING:
			// Keeps the header fully shown for as long as the refresh lasts.
			scrollTo(0, -header.getHeight());
			header.refreshing();
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh(this);
			}
			break;
		}
	}

}
