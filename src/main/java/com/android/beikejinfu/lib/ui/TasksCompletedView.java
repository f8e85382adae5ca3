/*
 * Draws a circular progress gauge: a filled background disc, a stroked arc from twelve o'clock
 * whose sweep is progress out of maxProgress, an optional arc for the remainder, and centred text.
 * With showSubText on, it also draws a fixed label and a dot at the arc's end carrying the
 * truncated progress value. In that case the centre text shows subProgress with a percent sign
 * instead of progress. Sizes and colours are fixed from styled attributes at construction, and the
 * setProgress overloads change the values and flags, then request a redraw.
 */
package com.android.beikejinfu.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.beikejinfu.R;

public class TasksCompletedView extends View {

	// 画笔对象
	private Paint backgroundPaint;
	private Paint progressPaint;
	private Paint arcPaint;
	private Paint innerArcPaint;
	private Paint primaryTextPaint;
	private Paint subTextPaint;
	private Paint secondaryTextPaint;

	private int backgroundColor;
	private int progressColor;
	private int innerArcColor;

	// 经制半径
	private float radius;
	// 圆点半径
	private float dotRadius;

	// 圆弧半径
	private float arcRadius;

	// 圆弧宽度
	private float strokeWidth;

	// 进度
	private double progress;

	/**
	 * Progress is measured against this, so 25 gives a quarter turn.
	 */
	private int maxProgress = 100;

	// 圆心x坐标
	private int centerX;
	// 圆心y坐标
	private int centerY;

	private float primaryTextWidth;

	private float labelWidth;

	private float primaryTextHeight;

	private float secondaryTextHeight;
	
	private float subTextHeight;

	private float valueWidth;

	/**
	 * 中间主文字大小
	 */
	private float primaryTextSize;

	/**
	 * 上方标签文字大小
	 */
	private float secondaryTextSize;

	/**
	 * 圆点上数值文字大小
	 */
	private float subTextSize;

	/**
	 * 进度对应的扫过角度
	 */
	private float sweepAngle;
	/**
	 * 中间主文字颜色
	 */
	private int primaryTextColor;
	/**
	 * 圆点上数值文字颜色
	 */
	private int subTextColor;

	/**
	 * 上方标签文字颜色
	 */
	private int secondaryTextColor;

	// 是否显示内部的圆弧
	private boolean showInnerArc = false;

	private boolean showSubText = false;

	/**
	 * Shown as the centre text only when showSubText is true, and only the four-argument
	 * setProgress sets it.
	 */
	private double subProgress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		initPaints();
	}

	/**
	 * Sizes default to raw pixels,
	 * and the 0x00FFFFFF text defaults have alpha 0, so text stays invisible unless the colour
	 * attribute is set. The label above takes tc_primaryTextColor too.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TasksCompletedView, 0, 0);
		radius = a.getDimension(R.styleable.TasksCompletedView_tc_radius, 40);
		dotRadius = a.getDimension(R.styleable.TasksCompletedView_tc_dotRadius,
				10);
		strokeWidth = a.getDimension(R.styleable.TasksCompletedView_tc_strokeWidth, 10);

		backgroundColor = a.getColor(R.styleable.TasksCompletedView_tc_backgroundColor, 0);

		// The default has a zero alpha byte, so the arc and dot stay transparent unless this
		// attribute is set.
		progressColor = a.getColor(R.styleable.TasksCompletedView_tc_progressColor,
				0xFF8804);
		
		innerArcColor = a.getColor(R.styleable.TasksCompletedView_tc_innerArcColor,
				0);


		primaryTextSize = a.getDimension(
				R.styleable.TasksCompletedView_tc_primaryTextSize, 76);
		
		subTextSize = a.getDimension(
				R.styleable.TasksCompletedView_tc_subTextSize, 30);

		secondaryTextSize = a.getDimension(
				R.styleable.TasksCompletedView_tc_secondaryTextSize, 76);

		primaryTextColor = a
				.getColor(R.styleable.TasksCompletedView_tc_primaryTextColor,
						0x00FFFFFF);

		subTextColor = a
				.getColor(R.styleable.TasksCompletedView_tc_subTextColor,
						0x00FFFFFF);
		secondaryTextColor = a
				.getColor(R.styleable.TasksCompletedView_tc_primaryTextColor,
						0x00FFFFFF);

		// Half the stroke is added so the arc's inner edge meets the background disc: radius 40
		// and stroke 10 put the arc centreline at 45, covering 40 to 50.
		arcRadius = (float) (radius + (strokeWidth / 2));

	}

	private void initPaints() {
		// 置灰

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);

		// 正常
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.FILL);

		// 圆弧

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setColor(progressColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		
		// 内圈圆弧
		innerArcPaint = new Paint();
		innerArcPaint.setAntiAlias(true);
		innerArcPaint.setColor(innerArcColor);
		innerArcPaint.setStyle(Paint.Style.STROKE);
		innerArcPaint.setStrokeWidth(strokeWidth);

		// 正中间的文字

		primaryTextPaint = new Paint();
		primaryTextPaint.setAntiAlias(true);
		primaryTextPaint.setStyle(Paint.Style.FILL);
		primaryTextPaint.setARGB(255, 255, 255, 255);
		primaryTextPaint.setColor(primaryTextColor);
		primaryTextPaint.setTextSize(primaryTextSize);
		
		// 圆点上的数值文字
		subTextPaint = new Paint();
		subTextPaint.setAntiAlias(true);
		subTextPaint.setStyle(Paint.Style.FILL);
		subTextPaint.setARGB(255, 255, 255, 255);
		subTextPaint.setColor(subTextColor);
		subTextPaint.setTextSize(subTextSize);
		
		

		Paint.FontMetrics fms = primaryTextPaint.getFontMetrics();
		// Text heights are rounded up and later shift baselines by a fraction, so text sits near
		// the point it is centred on.
		primaryTextHeight = (int) Math.ceil(fms.descent - fms.ascent);
		
		Paint.FontMetrics fmsSubText = subTextPaint.getFontMetrics();
		subTextHeight = (int) Math.ceil(fmsSubText.descent
				- fmsSubText.ascent);
		
		

		// 上方的标签文字

		secondaryTextPaint = new Paint();
		secondaryTextPaint.setAntiAlias(true);
		secondaryTextPaint.setStyle(Paint.Style.FILL);
		secondaryTextPaint.setColor(secondaryTextColor);
		secondaryTextPaint.setTextSize(secondaryTextSize);

		Paint.FontMetrics fms1 = secondaryTextPaint.getFontMetrics();
		secondaryTextHeight = (int) Math.ceil(fms1.descent
				- fms1.ascent);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		// 画圆圈

		centerX = (this.getWidth() / 2);
		// Integer division: a view 101 px wide centres at x 50.
		centerY = (this.getHeight() / 2);

		// 画背景圆圈
		canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
		// The float cast applies to progress before the division; progress 25 gives 90 degrees.
		sweepAngle = (float) progress / maxProgress * 360;

		// 画外圈的弧形
		RectF oval = new RectF();

		// A square of side 2*arcRadius centred on the view; right and bottom reduce to centerX +
		// arcRadius and centerY + arcRadius.
		oval.left = (centerX - arcRadius);
		oval.top = (centerY - arcRadius);
		oval.right = (float) (arcRadius * 2 + (centerX - arcRadius));
		oval.bottom = (float) (arcRadius * 2 + (centerY - arcRadius));

		

		// -90 starts at twelve o'clock, and positive sweeps run clockwise.
		canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
		
		if(showInnerArc){
			// Covers the rest of the ring, from the end of the progress arc back round to the
			// start.
			canvas.drawArc(oval, sweepAngle-90, 360 - sweepAngle, false, innerArcPaint);
		}

		// 画标签和进度圆点
		if (showSubText) {

			// 画小字

			labelWidth = secondaryTextPaint.measureText("预期年化收益率", 0,
					"预期年化收益率".length());
			
			// The label is centred horizontally, with its baseline a third of the way down the
			// view.
			canvas.drawText("预期年化收益率",
					centerX - labelWidth / 2,
					this.getHeight() / 3, secondaryTextPaint);

			// 画值旁边的小圆球
			float dotX = (float) Math.sin(sweepAngle * 0.017453292519943295) * (radius + strokeWidth / 2) + centerX;
			float dotY = centerY - (float) Math.cos(sweepAngle * 0.017453292519943295) * (radius + strokeWidth / 2);

			canvas.drawCircle(dotX, dotY, dotRadius, progressPaint);

			// Truncates at the decimal point, so 37.9 is drawn as 37, centred on the dot.
			String valueText = new StringBuilder().append(progress).toString();
			int indexOfDot = valueText.indexOf(".");
			if (indexOfDot != -1) {
				valueText = new StringBuilder().append(progress).toString()
						.substring(0, valueText.indexOf("."));
			}
			
			valueWidth = subTextPaint.measureText(valueText, 0,
					valueText.length());
			
			canvas.drawText(valueText,dotX - valueWidth / 2,
					dotY + subTextHeight / 4, subTextPaint);

		}

		// 画中间的文字
		String string;
		// With sub-text the centre shows subProgress plus %, e.g. 8.5%; otherwise it shows raw
		// progress as Java prints a double, e.g. 25.0.
		if (showSubText) {
			string = new StringBuilder().append(subProgress).toString();
			string = string+"%";
		} else {
			string = new StringBuilder().append(progress).toString();
		}

		primaryTextWidth = primaryTextPaint.measureText(string, 0,
				string.length());
		canvas.drawText(string,
				centerX - primaryTextWidth / 2,
				centerY + primaryTextHeight / 3, primaryTextPaint);

	}

	/**
	 * Leaves showInnerArc and subProgress as earlier calls set them; postInvalidate lets this be
	 * called off the UI thread.
	 */
	public void setProgress(double progress, boolean showSubText) {

		this.progress = progress;
		this.showSubText = showSubText;
		this.postInvalidate();
	}

	public void setProgress(double progress, boolean showSubText,boolean showInnerArc) {

		this.progress = progress;
		this.showSubText = showSubText;
		this.showInnerArc = showInnerArc;
		this.postInvalidate();
	}
	
	
	

	public void setProgress(double progress, double progress2,
			boolean showSubText, boolean showInnerArc) {

		this.progress = progress;
		this.showSubText = showSubText;
		this.showInnerArc = showInnerArc;
		this.subProgress = progress2;
		this.postInvalidate();
	}

}
