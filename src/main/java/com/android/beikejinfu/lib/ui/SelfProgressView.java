/*
 * Draws a horizontal progress bar with a full-width track, a filled part up to progress percent of
 * the width, a white strip under it, and a dot with a label at the progress point. Colours and
 * sizes come from styled attributes once, at construction. progress and borrowStatus are set by
 * callers and read only in onDraw.
 */
package com.android.beikejinfu.lib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.beikejinfu.R;

public class SelfProgressView extends View {

	private int progressColor;
	private int backColor;
	private int dotColor;
	private int textColor;
	private float dotRadius;
	private float textSize;

	private float strokeWidth;
	private Paint progressPaint;
	private Paint dotPaint;
	private Paint textPaint;
	private double progress;
	private float centerY;
	private float progressX;
	private float textHeight;

	/**
	 * Read only when progress is exactly 100, to choose the label: 1 shows the percentage, while 8
	 * and any other value show fixed labels.
	 */
	private int borrowStatus;

	public int getBorrowStatus() {
		return borrowStatus;
	}

	public void setBorrowStatus(int borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public SelfProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		initPaints();
	}

	private void initPaints() {
		// 置灰
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(backColor);
		progressPaint.setStrokeWidth(strokeWidth);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(dotColor);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		Paint.FontMetrics fms = textPaint.getFontMetrics();
		// Full text height; onDraw lowers the baseline by a third of it so the text sits roughly
		// centred on the dot.
		textHeight = (int) Math.ceil(fms.descent - fms.ascent);

	}

	/**
	 * Sizes default to raw pixels.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SelfProgressView, 0, 0);
		progressColor = a.getColor(R.styleable.SelfProgressView_sp_progressColor,
				0xFF0000FF);

		backColor = a.getColor(R.styleable.SelfProgressView_sp_backColor,
				0xFF0000FF);

		dotColor = a.getColor(R.styleable.SelfProgressView_sp_dotColor,
				0xFF0000FF);
		textColor = a.getColor(R.styleable.SelfProgressView_sp_textColor,
				0xFF0000FF);

		dotRadius = a.getDimension(R.styleable.SelfProgressView_sp_dotRadius, 16);
		textSize = a.getDimension(R.styleable.SelfProgressView_sp_textSize, 10);

		strokeWidth = a
				.getDimension(R.styleable.SelfProgressView_sp_strokeWidth, 10);
		a.recycle();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		centerY = getHeight() / 2;
		// progress is a percentage: width 300 and progress 40 give progressX 120.
		progressX = (getWidth() * (float) (progress / 100));

		// 画置灰
		progressPaint.setColor(backColor);
		canvas.drawLine(0, centerY, getWidth(), centerY, progressPaint);

		// 画进度
		progressPaint.setColor(progressColor);
		canvas.drawLine(0, centerY, progressX, centerY, progressPaint);

		textPaint.setTextAlign(Paint.Align.CENTER);
		
		
//		画白边
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(progressPaint.getStrokeWidth()*8);
		p.setStyle(Paint.Style.FILL);
		p.setColor(getResources().getColor(R.color.color_white));
		float left = 0;
		// The strip is 8 times the bar's stroke and is centred that half-width below the bar's
		// lower edge, so with stroke 10 the bar covers centerY-5 to +5 and the strip covers
		// centerY+5 to +85.
		float top = centerY+progressPaint.getStrokeWidth()/2+progressPaint.getStrokeWidth()*8/2;
		float right = getWidth();
		float bottom = centerY+progressPaint.getStrokeWidth()/2+progressPaint.getStrokeWidth()*8/2;
		canvas.drawLine(left, top, right, bottom, p);
		
		
		
		// Only a value of exactly 100 takes this branch; the dot is moved left by its radius so it
		// stays inside the right edge.
		if ((progress - 100) == 0) {
			// 100%和结清情况特殊处理
			canvas.drawCircle(progressX - dotRadius, centerY, dotRadius,
					dotPaint);
			String text=null;
			if(borrowStatus==1){
				text="100%";
			}else if(borrowStatus==8){
				text="结清";
			}else{
				text="计息";
			}
			canvas.drawText(text,
					progressX - dotRadius,
					centerY + textHeight / 3, textPaint);
		} else {
			float dotX = progressX;
			// Keeps the whole dot on screen near zero progress, and the label follows the dot.
			if (progressX < dotRadius) {
				dotX = dotRadius;
			}

			canvas.drawCircle(dotX, centerY, dotRadius, dotPaint);

			// Cuts the decimal string at the dot, which truncates: 37.9 shows as 37%.
			int indexOfDot = new StringBuilder().append(progress).toString().indexOf(".");
			String percent = new StringBuilder().append(progress).toString();
			
			if (indexOfDot != -1) {
				percent = new StringBuilder().append(progress).toString()
						.substring(0, indexOfDot);
			}
			canvas.drawText(percent + "%", dotX,
					centerY + textHeight / 3, textPaint);
		}
		
	}

	/**
	 * Only stores the value; no redraw is requested here, so the new value appears at the next
	 * draw.
	 */
	public void setmProgress(double mProgress2) {
		this.progress = mProgress2;
	}
}
