package com.android.beikejinfu.guestpassword;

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

import com.android.beikejinfu.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternListener;
import unnamed.PatternPoint;
import unnamed.StringDecoder;

public class Drawl extends View {

	/**
	 * Lines are drawn into this screen-wide square bitmap off screen, and onDraw only copies it
	 * out.
	 */
	private Paint strokePaint = new Paint(Paint.DITHER_FLAG);
	private Bitmap bitmap = Bitmap.createBitmap(SplashActivity.screenWidth,
			SplashActivity.screenWidth, Bitmap.Config.ARGB_8888);
	private Canvas canvas = new Canvas();

	private List<PatternPoint> points;
	private List<Pair<PatternPoint, PatternPoint>> lines;
	private PatternListener listener;
	private Handler handler;
	private SharedPreferences prefs;
	private StringBuilder allPattern;
	/**
	 * Static, so the count of set-mode entries is shared by every Drawl and outlives any single
	 * instance.
	 */
	public static int n = 0;
	public static boolean te = true;
	private String lastInput;
	private String input;

	private int touchX, touchY;
	private PatternPoint currentPoint;
	private PatternPoint startPoint;

	public Drawl(Context context, List<PatternPoint> points, String input,
			PatternListener listener) {
		super(context);
		canvas.setBitmap(bitmap);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(10);
		strokePaint.setColor(Color.rgb(2, 254, 144));
		strokePaint.setAntiAlias(true);

		this.points = points;
		lines = new ArrayList<Pair<PatternPoint, PatternPoint>>();
		this.listener = listener;
		allPattern = new StringBuilder();
		this.input = input;

	}

	public Drawl(Context context, Handler handler, List<PatternPoint> points,
			SharedPreferences prefs, PatternListener listener) {
		super(context);
		canvas.setBitmap(bitmap);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(10);
		strokePaint.setColor(Color.rgb(2, 254, 144));
		strokePaint.setAntiAlias(true);

		this.points = points;
		lines = new ArrayList<Pair<PatternPoint, PatternPoint>>();
		this.handler = handler;
		this.listener = listener;
		allPattern = new StringBuilder();
		this.prefs = prefs;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			currentPoint = findPointAt(touchX, touchY);
			if (currentPoint != null) {
				currentPoint.setState(1);
				// The pattern is the dot indexes joined in touch order, for example "1235".
				allPattern.append(currentPoint.getIndex());
				startPoint = currentPoint;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger without touching a dot leaves the pattern empty, so nothing is
			// checked.
			if (!"".equals(allPattern.toString())) {
				switch (StringDecoder.mode) {
				case 0:
					// Checking the entered pattern against the saved one
					if (!"".equals(allPattern.toString())) {
						if (allPattern.toString().equals(input)) {
							this.listener.onPatternCorrect();
							this.lines.clear();
							this.redrawSegments();
							for (PatternPoint pp : points) {
								pp.setState(0);
							}
							this.invalidate();
						} else {
							this.showWrongPattern();
							this.listener.onPatternWrong();
						}
					}
					break;
				case 1:
					// Setting a new pattern: it has to be entered twice
					this.lines.clear();
					this.redrawSegments();
					for (PatternPoint pp : points) {
						pp.setState(0);
					}
					this.invalidate();
					// n goes up before the message is sent, so the handler sees 1 for the first
					// entry and 2 for the confirmation.
					Drawl.n++;
					handler.sendEmptyMessage(Drawl.n);
					if("".equals(allPattern.toString())){
						Drawl.n--;
						break;
					}
					// The second entry must equal the first one saved under "firstgpw". Only then
					// is it stored as "pw".
					if (Drawl.n == 2) {
						Drawl.n = 0;
						String tempinput = prefs.getString("firstgpw", "");
						if("".equals(allPattern.toString())){
							listener.onPatternWrong();
							break;
						}
						if (tempinput.equals(allPattern.toString())) {
							prefs.edit().putString("pw", tempinput)
									.commit();
							listener.onPatternCorrect();
						} else {
							listener.onPatternWrong();
						}
					}
					// This also runs after the second entry, so "firstgpw" always holds the latest
					// entry.
					lastInput = allPattern.toString();
					prefs.edit().putString("firstgpw", lastInput).commit();
					break;
				}
				allPattern = new StringBuilder();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Repainting only the committed segments wipes the previous move's line to the finger.
			this.redrawSegments();
			PatternPoint newPoint = this.findPointAt((int) event.getX(),
					(int) event.getY());
			// A gesture may start off any dot. The pattern begins at the first dot the finger
			// reaches.
			if (currentPoint == null && newPoint == null) {
				break;
			}
			if (currentPoint == null) {
				currentPoint = newPoint;
				currentPoint.setState(1);
				allPattern.append(currentPoint.getIndex());
				startPoint = currentPoint;
			}
			// A dot that isTouched reports as used doesn't extend the pattern; a line to the
			// finger is drawn instead.
			if (newPoint != null && !currentPoint.equals(newPoint)
					&& !newPoint.isTouched()) {
				canvas.drawLine(currentPoint.getCenterX(),
						currentPoint.getCenterY(), newPoint.getCenterX(),
						newPoint.getCenterY(), strokePaint);
				newPoint.setState(1);
				Pair<PatternPoint, PatternPoint> pp = new Pair<PatternPoint, PatternPoint>(
						currentPoint, newPoint);
				lines.add(pp);
				currentPoint = newPoint;
				allPattern.append(currentPoint.getIndex());
			} else {
				canvas.drawLine(currentPoint.getCenterX(),
						currentPoint.getCenterY(), event.getX(), event.getY(),
						strokePaint);
			}
			this.invalidate();
			break;
		}
		return true;
	}

	private PatternPoint findPointAt(int x, int y) {
		// Bounds are half-open, and the gaps between dots match no point and return null.
		for (PatternPoint pp : points) {
			if (x >= pp.getLeft() && x < pp.getRight() && y >= pp.getTop()
					&& y < pp.getBottom()) {
				return pp;
			}
		}
		return null;
	}

	private void redrawSegments() {
		// CLEAR mode wipes the bitmap to fully transparent whatever color is passed.
		canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		for (Pair<PatternPoint, PatternPoint> pp : lines) {
			canvas.drawLine(pp.first.getCenterX(), pp.first.getCenterY(),
					pp.second.getCenterX(), pp.second.getCenterY(), strokePaint);
		}
	}

	public void showWrongPattern() {
		canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		// The error color stays on the paint until reset() restores the green.
		strokePaint.setColor(Color.rgb(0xfe, 0xcb, 0x05));
		// startPoint is marked even when there are no segments, as with a one-dot pattern.
		startPoint.setState(2);
		for (Pair<PatternPoint, PatternPoint> pp : lines) {
			pp.first.setState(2);
			pp.second.setState(2);
			canvas.drawLine(pp.first.getCenterX(), pp.first.getCenterY(),
					pp.second.getCenterX(), pp.second.getCenterY(), strokePaint);
		}
		this.invalidate();
	}

	public void reset() {
				this.lines.clear();
				this.redrawSegments();
				for (PatternPoint pp : points) {
					pp.setState(0);
				}
				this.invalidate();
				strokePaint.setColor(Color.rgb(2, 254, 144));
	}

}
