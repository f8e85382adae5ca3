/*
 * Turns a touch sequence over the nodes into a pattern string and a drawn track. A DOWN on a node,
 * or the first MOVE that reaches one, starts the pattern; each MOVE clears the bitmap, repaints
 * the committed segments and adds a new segment or a line to the finger; UP routes the string by
 * mode. The gesture in progress lives in lines, currentNode, startNode and allPattern, while the
 * static entryCount spans set-mode entries. Lines and node states are cleared only by reset(),
 * which the view calls itself on a correct pattern and in set mode; otherwise reset or
 * resetDelayed must be called from outside.
 */
package com.android.beikejinfu.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The track layer under PatternGridView: follows the finger from node to node, draws the lines
 * and, when the finger lifts, hands the pattern (the node numbers in touch order, e.g. "1235")
 * on. With verify the pattern is checked against correct (onPatternCorrect/onPatternWrong);
 * without it, it goes to onPatternInput. Built with a handler and prefs it records a new pattern
 * that must be drawn twice: "firstgpw" then "pw".
 */
public class GesturePathView extends View {

	public interface Callback {
		void onPatternInput(String pattern);

		void onPatternCorrect();

		void onPatternWrong();
	}

	/**
	 * Lines are drawn into this screen-wide square bitmap off screen, and onDraw only copies it
	 * out.
	 */
	private Paint strokePaint = new Paint(Paint.DITHER_FLAG);
	private Bitmap bitmap;
	/**
	 * Bound to bitmap in the constructor, so every drawLine in touch handling paints the
	 * off-screen image, not the canvas onDraw receives.
	 */
	private Canvas canvas = new Canvas();

	private List<GestureNode> nodes;
	/**
	 * Committed segments between consecutive pattern nodes in touch order; redrawSegments repaints
	 * from this list and showWrongPattern recolours it.
	 */
	private List<Pair<GestureNode, GestureNode>> lines;
	private Callback callback;
	private boolean verify;
	private String correct;
	private Handler handler;
	private SharedPreferences prefs;
	/**
	 * Node numbers appended as each node is reached; replaced by a new builder on every UP that
	 * has a non-empty pattern.
	 */
	private StringBuilder allPattern;
	/**
	 * Static, so the count of set-mode entries is shared by every view and outlives any single
	 * instance.
	 */
	public static int entryCount = 0;

	/**
	 * Last node of the pattern, where the next segment or the line to the finger starts; UP leaves
	 * it as is, and the next DOWN overwrites it, with null when the press misses every node.
	 */
	private GestureNode currentNode;
	/**
	 * First node of the gesture, kept so that showWrongPattern can mark it even when lines is
	 * empty.
	 */
	private GestureNode startNode;

	public GesturePathView(Context context, List<GestureNode> nodes, boolean verify, String correct,
			Callback callback) {
		super(context);
		// Index 0 of getScreenSize is used for both sides of the bitmap; anything drawn past its
		// edge is clipped.
		int size = ScreenUtils.getScreenSize(context)[0];
		bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(10);
		strokePaint.setColor(Color.rgb(2, 254, 144));
		strokePaint.setAntiAlias(true);

		this.nodes = nodes;
		lines = new ArrayList<Pair<GestureNode, GestureNode>>();
		this.callback = callback;
		allPattern = new StringBuilder();
		this.verify = verify;
		this.correct = correct;
	}

	public GesturePathView(Context context, Handler handler, List<GestureNode> nodes,
			SharedPreferences prefs, Callback callback) {
		// Delegates with verify false and no correct pattern; the non-null handler set next is
		// what sends UP to recordPattern.
		this(context, nodes, false, null, callback);
		this.handler = handler;
		this.prefs = prefs;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null paint copies the bitmap unfiltered at the view's origin.
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Coordinates are truncated to ints before the half-open hit test.
			currentNode = findNodeAt((int) event.getX(), (int) event.getY());
			if (currentNode != null) {
				currentNode.setState(1);
				allPattern.append(currentNode.getIndex());
				startNode = currentNode;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger without touching a node leaves the pattern empty, so nothing is
			// handed on.
			String pattern = allPattern.toString();
			if (!"".equals(pattern)) {
				// A new builder before any callback runs, so whatever the callback starts begins
				// from an empty pattern.
				allPattern = new StringBuilder();
				// Routing order: a handler (set mode) wins over everything, then the input
				// callback when not verifying, then the comparison with correct; for example
				// "1235" against a correct "1235" resets and reports correct.
				if (handler != null) {
					recordPattern(pattern);
				} else if (!verify) {
					callback.onPatternInput(pattern);
				} else if (pattern.equals(correct)) {
					// The track is cleared before the callback acts.
					reset();
					callback.onPatternCorrect();
				} else {
					// Drawn before onPatternWrong, so the caller sees the recoloured track;
					// clearing it is left to reset or resetDelayed.
					showWrongPattern();
					callback.onPatternWrong();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Repainting only the committed segments wipes the previous move's line to the finger.
			redrawSegments();
			GestureNode newNode = findNodeAt((int) event.getX(), (int) event.getY());
			// A gesture may start off any node. The pattern begins at the first node the finger
			// reaches.
			if (currentNode == null && newNode == null) {
				break;
			}
			if (currentNode == null) {
				currentNode = newNode;
				currentNode.setState(1);
				allPattern.append(currentNode.getIndex());
				startNode = currentNode;
			}
			// A node already used doesn't extend the pattern; a line to the finger is drawn
			// instead.
			if (newNode != null && currentNode != newNode && !newNode.isTouched()) {
				// The segment from the previous node's centre to the new one goes both into the
				// bitmap and into lines, so later moves repaint it.
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(),
						newNode.getCenterX(), newNode.getCenterY(), strokePaint);
				newNode.setState(1);
				lines.add(new Pair<GestureNode, GestureNode>(currentNode, newNode));
				currentNode = newNode;
				allPattern.append(currentNode.getIndex());
			} else {
				// Also reached while the finger is still over currentNode, giving a short line
				// inside that node.
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(),
						event.getX(), event.getY(), strokePaint);
			}
			invalidate();
			break;
		}
		// Every event is consumed, even those that hit no node, so the rest of the gesture keeps
		// arriving here.
		return true;
	}

	/**
	 * Set mode: the handler gets 1 for the first entry and 2 for the confirmation. The second
	 * entry must equal the first one saved under "firstgpw"; only then is it stored as "pw".
	 */
	private void recordPattern(String pattern) {
		// Set mode clears the track at once on both entries, before the handler is told.
		reset();
		entryCount++;
		// The handler receives the count as it stands, 1 and then 2; the count goes back to 0
		// after the second, so the next entry counts as a new first.
		handler.sendEmptyMessage(entryCount);
		if (entryCount == 2) {
			entryCount = 0;
			// Example: a first entry "1235" is saved as firstgpw; a second "1235" matches and is
			// stored as pw, while "1236" reports wrong and the pair starts over.
			if (prefs.getString("firstgpw", "").equals(pattern)) {
				prefs.edit().putString("pw", pattern).commit();
				callback.onPatternCorrect();
			} else {
				callback.onPatternWrong();
			}
		}
		// Runs after both entries, so the second entry also overwrites firstgpw; the next first
		// entry replaces it again.
		prefs.edit().putString("firstgpw", pattern).commit();
	}

	private GestureNode findNodeAt(int x, int y) {
		// Bounds are half-open, and the gaps between nodes match no node and return null.
		for (GestureNode node : nodes) {
			// The first node in list order that contains the point wins.
			if (x >= node.getLeft() && x < node.getRight() && y >= node.getTop()
					&& y < node.getBottom()) {
				return node;
			}
		}
		return null;
	}

	private void redrawSegments() {
		// CLEAR mode wipes the bitmap to fully transparent whatever color is passed.
		canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		// Only committed pairs are repainted; node images are left alone.
		for (Pair<GestureNode, GestureNode> pair : lines) {
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(),
					pair.second.getCenterX(), pair.second.getCenterY(), strokePaint);
		}
	}

	private void showWrongPattern() {
		canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		// The error color stays on the paint until reset() restores the green.
		strokePaint.setColor(Color.rgb(0xfe, 0xcb, 0x05));
		// startNode is marked even when there are no segments, as with a one-node pattern.
		startNode.setState(2);
		for (Pair<GestureNode, GestureNode> pair : lines) {
			// An inner node belongs to two pairs and is set to 2 twice.
			pair.first.setState(2);
			pair.second.setState(2);
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(),
					pair.second.getCenterX(), pair.second.getCenterY(), strokePaint);
		}
		invalidate();
	}

	/**
	 * Clears the lines and the nodes' states.
	 */
	public void reset() {
		// Emptying lines first makes redrawSegments leave the bitmap blank.
		lines.clear();
		// Brings back the green that showWrongPattern replaced.
		strokePaint.setColor(Color.rgb(2, 254, 144));
		redrawSegments();
		// Every node goes back to state 0, so all of them can be reached in the next gesture.
		for (GestureNode node : nodes) {
			node.setState(0);
		}
		invalidate();
	}

	public void resetDelayed(long delay) {
		// Posted on this view's queue, so the reset runs on the UI thread after delay ms; each
		// call queues its own reset.
		postDelayed(new ResetRunnable(), delay);
	}

	class ResetRunnable implements Runnable {
		@Override
		public void run() {
			reset();
		}
	}
}
