/*
 * Simpler circular progress view: a ring in cricleColor with an arc in cricleProgressColor over
 * it, sweeping clockwise from the top by progress over max and drawn with one reused Paint. When
 * the view is taller than wide, the circle is shifted down to sit in the vertical middle. The
 * constructor reads only the two colours, roundWidth and max from the RoundProgressBar attributes.
 */
package com.android.beikejinfu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.beikejinfu.R;

/**
 * 简单版本地进度条
 */
@SuppressLint("DrawAllocation")
public class RoundProgressEasyBar extends View
{
    /**
     * 画圆的画笔
     */
    private Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    private int cricleColor;

    /**
     * 圆环进度条的颜色
     */
    private int cricleProgressColor;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * Distance the circle is moved down; it is worked out on the first draw that finds the view
     * taller than wide and then kept.
     */
    private int verticalOffset = 0;
    RectF oval = new RectF();

    public RoundProgressEasyBar(Context context)
    {
        this(context, null);
    }

    public RoundProgressEasyBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundProgressEasyBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = attributes.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        cricleProgressColor = attributes.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        roundWidth = attributes.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = attributes.getInteger(R.styleable.RoundProgressBar_max, 100);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

    	// Only computed while the offset is still 0, e.g. width 200 and height 300 give (300 -
    	// 200) / 2 = 50; a view at least as wide as it is tall keeps 0.
    	if (verticalOffset == 0 && getHeight() > getWidth()) {
    		verticalOffset = (getHeight() - getWidth()) / 2;
    	}
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// No extra margin here: width 200 and roundWidth 5 give 100 - 2.5 = 97.5, truncated to 97,
		// so the stroke stays just inside the view's width.
		int radius = (int) (centre - roundWidth / 2.0f); // 圆环的半径
		paint.setColor(cricleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, verticalOffset + centre, radius, paint);

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(cricleProgressColor);// 设置进度的颜色
		paint.setAntiAlias(true); // 消除锯齿

		// Same square as the ring's bounds, moved down by verticalOffset so the arc lies on the
		// ring.
		RectF oval = new RectF(centre - radius, centre - radius + verticalOffset, centre
				+ radius, centre + radius + verticalOffset);
		// The sweep is 360 * progress / max whole degrees; max 0 gives a sweep of 0.
		paint.setStyle(Paint.Style.STROKE);
		// 扫描的角度，一直在增加，按百分比划定每次增多的扫描角度
		canvas.drawArc(oval, -90, (max == 0 ? 0 : 360 * progress / max), false, paint);
    }

    public synchronized int getMax()
    {
        return this.max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max)
    {
        // Zero is allowed and handled in onDraw; no redraw is posted.
        if (max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress()
    {
        return this.progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress)
    {
        // Negative values throw. Values above max are stored as max, after which the next check
        // always holds and a redraw is posted.
        if (progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max)
        {
        	progress = max;
        }
        if (progress <= max)
        {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor()
    {
        return cricleColor;
    }

    /**
     * These setters do not redraw; the new colour or width appears on the next draw.
     */
    public void setCricleColor(int cricleColor)
    {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor()
    {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor)
    {
        this.cricleProgressColor = cricleProgressColor;
    }

    public float getRoundWidth()
    {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth)
    {
        this.roundWidth = roundWidth;
    }

}
