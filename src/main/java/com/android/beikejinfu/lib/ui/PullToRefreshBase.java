/*
 * Lays out a RotateLoadingLayout header above a view the subclass builds, and drives pull-down
 * refresh and pull-up load by scrolling this whole layout. onMeasure hides the header with
 * negative top padding. onInterceptTouchEvent claims a vertical drag once it passes the touch slop
 * in a direction the subclass reports as ready. onTouchEvent then scrolls by half the finger
 * distance and switches the header's PullMode. Releasing in RELEASE_TO_REFRESH calls refresh,
 * which keeps the header shown and notifies the listener; onPullDownRefreshComplete scrolls back.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.PullMode;

/**
 * A header above the refreshable view. Pulling down from the top past the header's height and
 * letting go refreshes (onPullDownToRefresh) until onPullDownRefreshComplete; pulling up at the end
 * loads more (onPullUpToRefresh), when pull loading is enabled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T refreshableView;
	private final LoadingLayout header;
	private final int touchSlop;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/**
	 * Set only by onInterceptTouchEvent once a drag passes the slop; onTouchEvent ignores every
	 * event while it is false.
	 */
	private boolean dragging;
	/**
	 * Y of the last ACTION_DOWN; both the slop test and the pull distance are measured from it.
	 */
	private float startY;

	@SuppressWarnings("unchecked")
	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new RotateLoadingLayout(context);
		// The cast is unchecked, so the subclass must return a T. createRefreshableView runs
		// inside this constructor, before the subclass's own field initialisers.
		refreshableView = (T) createRefreshableView(context, attrs);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Zero height with weight 1 makes the view fill whatever height the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its top, so a downward drag pulls the header. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its end, so an upward drag loads more. */
	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		header.setLastUpdatedLabel(label);
	}

	/** Refreshes after delayMillis as a pull would; the header shows only if pull refresh is enabled. */
	public void startRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		header.setPullMode(PullMode.RESET);
		scrollTo(0, 0);
	}

	protected OnRefreshListener<T> getRefreshListener() {
		return refreshListener;
	}

	private void refresh() {
		header.setPullMode(PullMode.REFRESHING);
		// A negative scroll moves the content down and brings the header out from under the
		// negative top padding. With pull refresh off the header stays hidden, but the listener is
		// still called.
		scrollTo(0, pullRefreshEnabled ? -header.getHeight() : 0);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The header sits above the top edge until it is pulled into view.
		header.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Negative top padding equal to the header's measured height keeps the header above the
		// visible area until scrollTo moves the content.
		setPadding(0, -header.getMeasuredHeight(), 0, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startY = event.getY();
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging
				&& header.getPullMode() != PullMode.REFRESHING) {
			float dy = event.getY() - startY;
			// && binds tighter than ||. Dragging starts on a downward move past the slop when pull
			// refresh is on and the top is shown. It also starts on an upward move past the slop
			// when pull load is on and the end is shown.
			dragging = dy > touchSlop && pullRefreshEnabled && isReadyForPullStart()
					|| -dy > touchSlop && pullLoadEnabled && isReadyForPullEnd();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		// Half the finger distance, so a 200 px drag pulls 100 px; the value is negative after an
		// upward drag, and such moves never scroll.
		float pulled = (event.getY() - startY) / 2;
		if (event.getAction() == MotionEvent.ACTION_MOVE && pulled > 0) {
			scrollTo(0, -(int) pulled);
			// Math.max avoids dividing by a zero height before layout; scale reaches 1 when the
			// pull equals the header's height.
			float scale = pulled / Math.max(header.getHeight(), 1);
			header.onPull(scale);
			header.setPullMode(scale >= 1 ? PullMode.RELEASE_TO_REFRESH : PullMode.PULL_TO_REFRESH);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			// An upward drag calls onPullUpToRefresh on release, without ever having moved the
			// header.
			if (pulled < 0) {
				if (refreshListener != null) {
					refreshListener.onPullUpToRefresh(this);
				}
			} else if (header.getPullMode() == PullMode.RELEASE_TO_REFRESH) {
				refresh();
			} else {
				onPullDownRefreshComplete();
			}
		}
		return true;
	}
}
