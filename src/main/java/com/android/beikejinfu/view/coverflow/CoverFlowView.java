/*
 * Places every child by transform only: layout keeps all cards centred, and placeChildren sets
 * each one's translation and scale from its distance to topPosition minus offset. Scrolls change
 * offset; a release rounds it into a new topPosition and tells the move listener when that
 * changed. getChildDrawingOrder uses the same rounding through centredPosition, so the card
 * nearest the centre is drawn last during a swipe too.
 */
package com.android.beikejinfu.view.coverflow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The adapter's cards side by side, each smaller the farther it is from the centre, with the
 * centred card (the top view) drawn over the others. A horizontal swipe moves the cards; on
 * release the nearest card becomes the top view.
 */
public class CoverFlowView extends FrameLayout {

	public interface OnItemSelectedListener {
		void onItemSelected(int position, View view);
	}

	public interface OnItemClickListener {
		void onItemClicked(int position, View view);
	}

	public interface OnItemCenteredListener {
		void onItemCentered(int position, View view);
	}

	private final GestureDetector gestureDetector;
	/**
	 * Index of the centred card when no swipe is in progress; it changes only on release and in
	 * setAdapter.
	 */
	private int topPosition;
	/** The swipe so far, in card spacings; positive to the right. */
	private float offset;
	private OnItemSelectedListener topViewClickListener;
	private OnItemClickListener topViewLongClickListener;
	private OnItemCenteredListener moveListener;

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, getChildDrawingOrder is never consulted and children draw in index order.
		setChildrenDrawingOrderEnabled(true);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down is what lets GestureDetector deliver the scroll, tap and
				// long-press callbacks that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Asked on each scroll so an enclosing scrolling view does not take the drag once
				// it has begun.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the old x minus the new, so a finger moving 270 px right on a 1080
				// px view (spacing 270) adds 1 to offset.
				offset -= distanceX / spacing();
				placeChildren();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Taps outside the centred card do nothing, even on side cards that are visible.
				if (topViewClickListener != null && hitsTopView(e)) {
					topViewClickListener.onItemSelected(topPosition, getTopView());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (topViewLongClickListener != null && hitsTopView(e)) {
					topViewLongClickListener.onItemClicked(topPosition, getTopView());
				}
			}
		});
	}

	public void setAdapter(CoverFlowAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View card = adapter.getView(i, this);
			// Gravity.CENTER puts every card in the middle; only the translation from
			// placeChildren spreads them out.
			addView(card, new LayoutParams(card.getLayoutParams().width, card.getLayoutParams().height, Gravity.CENTER));
		}
		// Both are reset, so a new adapter starts centred on its first card.
		topPosition = 0;
		offset = 0;
	}

	public View getTopView() {
		return getChildAt(topPosition);
	}

	public void setOnTopViewClickLister(OnItemSelectedListener listener) {
		topViewClickListener = listener;
	}

	public void setOnTopViewLongClickLister(OnItemClickListener listener) {
		topViewLongClickListener = listener;
	}

	public void setMoveLister(OnItemCenteredListener listener) {
		moveListener = listener;
	}

	private float spacing() {
		// A quarter of the width: each step away from the centre card moves a card by that much.
		return getWidth() / 4f;
	}

	/**
	 * The card nearest the centre during a swipe.
	 */
	private int centredPosition() {
		// Rounds, then clamps: topPosition 2 with offset 0.6 gives round(1.4) = 1, and offset -5
		// with 4 cards gives 3; with no children the result is 0.
		return Math.max(0, Math.min(getChildCount() - 1, Math.round(topPosition - offset)));
	}

	private boolean hitsTopView(MotionEvent e) {
		// Guards getTopView, which returns null when there are no children.
		if (getChildCount() == 0) {
			return false;
		}
		Rect rect = new Rect();
		// The hit rect takes translation and scale into account, so the test follows where the
		// card is drawn.
		getTopView().getHitRect(rect);
		return rect.contains((int) e.getX(), (int) e.getY());
	}

	private void placeChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			// Example with topPosition 1 and offset 0: card 0 sits one spacing left at scale 0.8,
			// card 3 two spacings right at 0.6; past two spacings the scale stays at 0.6.
			float distance = i - topPosition - offset;
			float scale = 1f - Math.min(Math.abs(distance), 2f) * 0.2f;
			getChildAt(i).setTranslationX(distance * spacing());
			getChildAt(i).setScaleX(scale);
			getChildAt(i).setScaleY(scale);
		}
		// Transforms need no new layout; invalidate redraws them, drawing order included.
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Reapplied after each layout, where the width and so the spacing may have changed.
		placeChildren();
	}

	/**
	 * Draws the farthest cards first and the centred card last, so it lies on top.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int centre = centredPosition();
		// Rank 0 is the card drawn last; i counts from the first card drawn, so the order is
		// reversed.
		int rank = childCount - 1 - i;
		// Walks outward from the centre, to centre, centre-1, centre+1, centre-2 and so on; rank
		// drops only for indexes that exist. With 5 cards and centre 1, ranks 0 to 4 map to 1, 0,
		// 2, 3, 4, so i 0 draws card 4 and i 4 draws card 1.
		for (int d = 0;; d++) {
			if (centre - d >= 0 && rank-- == 0) {
				return centre - d;
			}
			if (d > 0 && centre + d < childCount && rank-- == 0) {
				return centre + d;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Given every event first, so a scroll is already applied when the release code below
		// reads offset.
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Snaps to the nearest card: offset 0.4 keeps topPosition, and 0.6 moves it one card
			// to the left.
			int position = centredPosition();
			boolean moved = position != topPosition;
			topPosition = position;
			offset = 0;
			placeChildren();
			// Only when the centred card changed; a swipe that snaps back reports nothing.
			if (moved && moveListener != null) {
				moveListener.onItemCentered(topPosition, getTopView());
			}
		}
		// Consumes every event so the detector sees the whole gesture.
		return true;
	}

}
