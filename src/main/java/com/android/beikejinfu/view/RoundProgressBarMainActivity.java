/*
 * View that draws the same ring, arc or wedge, dot and percentage as RoundProgressBar and reads
 * the same styleable attributes. Its stroke-style arc uses a gradient whose two stops are both
 * white, and a white disc of radius dotRadius + dotBorderWidth is painted beneath the red dot.
 * Positions come from POINT_COUNT points sampled from the ring on the first draw and kept
 * afterwards, chosen by offsetIndex from progress over max. setProgress, setMax and their getters
 * are synchronized, and setProgress schedules the redraw.
 */
package com.android.beikejinfu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.android.beikejinfu.R;

/**
 * 为定义成一定的个数，将取为100
 */
@SuppressLint("DrawAllocation")
public class RoundProgressBarMainActivity extends View
{
    /**
     * 画圆的画笔
     */
    private Paint backPaint = new Paint();
    /**
     * 画进度的画笔
     */
    private Paint progressPaint = new Paint();
    /**
     * Recreated on each stroke-style draw and set on progressPaint.
     */
    Shader shader;
    /**
     * 圆环的颜色
     */
    private int cricleColor;

    /**
     * 圆环进度条的颜色
     */
    private int cricleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 运动点的半径
     */
    private float dotRadius;

    /**
     * 包裹小圆点的圈的厚度
     */
    private float dotBorderWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * Values read from the style attribute; any other value skips both the arc and the wedge.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    /**
     * Number of sampled ring points and also the scale used by offsetIndex, so changing it changes
     * both together.
     */
    public static final int POINT_COUNT = 100;
    /**
     * Subtracted from the text baseline, so positive values move the percentage up.
     */
    private float textOffset;

    Path circlePath = new Path();
    
    /**
     * 存储圆上的score个点
     */
    private Point[] points;


    /**
     * Plain x/y pair for one sampled ring position.
     */
    class Point
    {
        float x;
        float y;

        public Point(float x, float y)
        {
            super();
            this.x = x;
            this.y = y;
        }

        public float getX()
        {
            return x;
        }

        public float getY()
        {
            return y;
        }
    }

    public RoundProgressBarMainActivity(Context context)
    {
        this(context, null);
    }

    public RoundProgressBarMainActivity(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundProgressBarMainActivity(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // The attributes come from the RoundProgressBar styleable, so both views accept the same
        // XML attributes. roundSmallOutWidth is the dot border width here, which defaults to 2.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = attributes.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        cricleProgressColor = attributes.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = attributes.getColor(R.styleable.RoundProgressBar_textColor, Color.WHITE);
        // Dimension defaults here are raw pixels, since getDimension returns the default
        // unchanged.
        textSize = attributes.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = attributes.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        dotRadius = attributes.getDimension(R.styleable.RoundProgressBar_roundSmallWidth, 15);
        dotBorderWidth = attributes.getDimension(R.styleable.RoundProgressBar_roundSmallOutWidth, 2);
        max = attributes.getInteger(R.styleable.RoundProgressBar_max, 100);
        style = attributes.getInt(R.styleable.RoundProgressBar_style, 0);
        textOffset = attributes.getDimension(R.styleable.RoundProgressBar_offset, 0);
        attributes.recycle();
    }

    /**
     * Shared across draws instead of being allocated each time.
     */
    Matrix matrix = new Matrix();
    RectF oval = new RectF();
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Only the width is used, so the ring is centred at (width/2, width/2).
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Example: width 300 and roundWidth 6 give 150 - 3 - 42 = 105.
        int radius = (int) (centre - roundWidth / 2 - 42.0f ); // 圆环的半径
        backPaint.setColor(cricleColor); // 设置圆环的颜色
        backPaint.setStyle(Paint.Style.STROKE); // 设置空心
        backPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        backPaint.setAntiAlias(true); // 消除锯齿
        circlePath.reset();
        circlePath.addCircle(centre, centre, radius, Path.Direction.CW); // draw circle
        canvas.drawPath(circlePath, backPaint);
        // Sampled once from the first draw's circle; later draws reuse these positions.
        if (points == null)
        	points = buildPoints(circlePath, POINT_COUNT);
        
        progressPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        progressPaint.setColor(cricleProgressColor);// 设置进度的颜色
        progressPaint.setAntiAlias(true); // 消除锯齿
        
        oval.set(centre - radius, centre - radius, centre
    			+ radius, centre + radius);
        switch (style)
        {
            case STYLE_STROKE:
            {
                progressPaint.setStyle(Paint.Style.STROKE);
                //该句使小圆点刚好从90度开始进行扫描
                matrix.setRotate(270.0f, centre, centre);
                // Both stops are white, so the arc is solid white whatever cricleProgressColor
                // holds. The matrix rotation puts the gradient's start at the top, where the arc
                // starts at -90 degrees.
                shader = new SweepGradient(centre, centre, Color.parseColor("#ffffff"),
                		Color.parseColor("#ffffff"));
                shader.setLocalMatrix(matrix);
                // The arc sweeps 360 * progress / max in whole degrees, e.g. progress 1 of 3 gives
                // 120; max 0 gives a sweep of 0.
                progressPaint.setShader(shader);
                
                //扫描的角度，一直在增加，按百分比划定每次增多的扫描角度
                canvas.drawArc(oval, -90, (max == 0 ? 0 : 360 * progress / max), false, progressPaint);
                break;
            }
            case STYLE_FILL:
            {
                // The wedge uses backPaint in the ring colour, starts at the right and includes
                // the centre; progressPaint is not used here.
                backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, 0, (max == 0 ? 0 : 360 * progress / max), true, backPaint); // 根据进度画圆弧
                break;
            }
            default:
            	break;
        }
        
        //画包裹在外面的圈
        backPaint.setColor(Color.parseColor("#FFFFFF")); // 设置外圈的颜色
        // The white disc is drawn before the red dot at the same point, so it shows only as a
        // border dotBorderWidth wide, e.g. with the defaults a 17-pixel radius behind a 15-pixel
        // dot.
        backPaint.setStyle(Paint.Style.FILL); // 设置实心
        backPaint.setStrokeWidth(dotRadius + 2); // 设置圆环的宽度
        backPaint.setAntiAlias(true); // 消除锯齿
        // The disc, the dot and the text must use the same index so they stay aligned.
        if (offsetIndex(progress) == POINT_COUNT)
            canvas.drawCircle(points[offsetIndex(progress) - 1].x, points[offsetIndex(progress) - 1].y,
                    dotRadius + dotBorderWidth, backPaint);
        else
        	canvas.drawCircle(points[offsetIndex(progress)].x, points[offsetIndex(progress)].y, 
                dotRadius + dotBorderWidth, backPaint);

        backPaint.setColor(Color.parseColor("#FF4646")); // 设置小圆点的颜色
        backPaint.setStyle(Paint.Style.FILL); // 设置实心
        backPaint.setStrokeWidth(dotRadius); // 设置圆环的宽度
        backPaint.setAntiAlias(true); // 消除锯齿
        // The dot index comes from the progress as a share of max. POINT_COUNT falls back to the last point.
        if (offsetIndex(progress) == POINT_COUNT)
        	canvas.drawCircle(points[offsetIndex(progress) - 1].x, points[offsetIndex(progress) - 1].y, 
        		dotRadius, backPaint);
        else
            canvas.drawCircle(points[offsetIndex(progress)].x, points[offsetIndex(progress)].y, 
            		dotRadius, backPaint);

        backPaint.setStrokeWidth(0);
        backPaint.setColor(textColor);
        backPaint.setTextSize(textSize);
        backPaint.setTypeface(Typeface.DEFAULT_BOLD);
        backPaint.setAntiAlias(true);
        
        //画百分比进度  
        int percent = (int) (((float) progress / (float) max) * 100);  // 进度百分比，先转换成float在进行除法运算，不然都为0
        // Half the text width is subtracted from x to centre the text on the dot, and y adds
        // textSize/2 and subtracts textOffset. The percent above truncates, e.g. 2 of 3 gives 66;
        // max 0 with progress 0 yields NaN, which casts to 0.
        float textWidth = backPaint.measureText(percent + "%") / 2;   // 测量字体宽度，我们需要根据字体的宽度设置在小圆点中间
        
        if (offsetIndex(progress) == POINT_COUNT)
        	canvas.drawText(percent + "%", points[offsetIndex(progress) - 1].x - textWidth,
        		points[offsetIndex(progress) - 1].y + textSize/2 - textOffset, backPaint); // 画出进度百分比
        else
        	canvas.drawText(percent + "%", points[offsetIndex(progress)].x - textWidth,
        			points[offsetIndex(progress)].y + textSize/2 - textOffset, backPaint); // 画出进度百分比
    }
    
    /**
     * 为了调整小圆点从顶部开始
     */
    private int offsetIndex(int i){
    	// Scales progress to 0..POINT_COUNT, subtracts a quarter and wraps negatives. With
    	// POINT_COUNT 100 and max 200, progress 0 gives 75, 50 gives 0, 100 gives 25 and 200 gives
    	// 75. Progress within 0..max always maps into 0..99.
    	int result = (max == 0 ? 0 : i * POINT_COUNT / max) - POINT_COUNT /4;
    	return result >= 0 ? result : result + POINT_COUNT;
    }

    /**
     * 预先生成数量为score的点
     * @param score - 点的数量（默认100）
     */
    private Point[] buildPoints(Path path, int score){
    	// Samples points at equal arc-length steps from the path start, e.g. a 628-pixel circle
    	// with score 100 places one every 6.28 pixels. The loop ends after score points or at the
    	// path's length.
    	Point[] points = new Point[score];
    	PathMeasure pathMeasure = new PathMeasure(path, false);
    	float pathLength = pathMeasure.getLength();
    	float step = pathLength / score;
    	float distance = 0;
    	int i = 0;
    	float[] postion = new float[2];
    	while (distance < pathLength && i < score){
    		pathMeasure.getPosTan(distance, postion, null);
    		points[i] = new Point(postion[0], postion[1]);
    		distance += step;
    		i++;
        }	
    	return points;
    }
    
    public synchronized int getMax()
    {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max)
    {
        // Zero is accepted, and drawing guards against max == 0. No redraw is scheduled here.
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
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress)
    {
        // Values above max are clamped, e.g. 250 with max 200 becomes 200. The following check
        // then always passes, so every accepted value is stored and a redraw is posted.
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
     * Colour, size and width setters are not synchronized and do not redraw; new values apply on
     * the next draw.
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

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public float getTextSize()
    {
        return textSize;
    }

    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    public float getRoundWidth()
    {
        return roundWidth;
    }

    /**
     * roundWidth also sets the radius, but the sampled points keep the first draw's circle.
     */
    public void setRoundWidth(float roundWidth)
    {
        this.roundWidth = roundWidth;
    }

}
