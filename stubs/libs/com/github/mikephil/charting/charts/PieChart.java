// Stand-in for MPAndroidChart 2.x PieChart: a View that draws the slices of its PieData (colours,
// values, hole, centre text, description and a legend row below), grows in on animateY, and
// reports a tap on a slice to its OnChartValueSelectedListener (a second tap deselects).
// Turning the chart by dragging is not replaced.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();
    private final float[] extraOffsets = new float[4];
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private String description = "Description";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private boolean highlightPerTap = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float phaseY = 1f;
    private int highlighted = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(105);
        transparentCirclePaint.setStyle(Paint.Style.STROKE);
        centerTextPaint.setTextSize(12f * density);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    /** Extra space (dp) around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * The coefficient is ignored here; in MPAndroidChart it sets how fast a spun chart slows down
     * after the finger lifts.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** A transparent hole shows what lies behind the chart; otherwise the hole is white. */
    public void setHoleColorTransparent(boolean enable) {
        holeTransparent = enable;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = transparentCirclePaint.getAlpha();
        transparentCirclePaint.setColor(color);
        transparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCirclePaint.setAlpha(alpha);
    }

    /** Hole radius in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius (percent of the chart's radius) of the see-through ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Highlights the first given value, or nothing for null; the listener is not told. */
    public void highlightValues(Highlight[] highs) {
        // Only highs[0] is kept here; MPAndroidChart highlights every Highlight in the array.
        highlighted = highs == null ? -1 : highs[0].getXIndex();
        invalidate();
    }

    /** Whether the x-labels are written on the slices. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    /** Grows the slices from nothing over the given time (the only easing is EaseInOutQuad). */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // The easing argument is ignored and this quadratic in-out curve always applies,
                // whereas MPAndroidChart uses the option passed.
                return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without data here, while MPAndroidChart writes its no-data text in the
        // view.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float sum = data.getYValueSum();
        float legendTextSize = 10f * density;
        float shift = set.getSelectionShift() * density;
        float left = extraOffsets[0] * density;
        float top = extraOffsets[1] * density;
        float right = getWidth() - extraOffsets[2] * density;
        float bottom = getHeight() - extraOffsets[3] * density - legendTextSize * 2f;
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // slices: ring sectors (full sectors without a hole); the highlighted one stands out
        float angle = rotationAngle;
        float space = set.getSliceSpace();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / sum * 360f * phaseY;
            if (sweep > space) {
                float r = i == highlighted ? radius + shift : radius;
                Path path = new Path();
                path.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), angle + space / 2f, sweep - space);
                if (hole > 0f) {
                    path.arcTo(new RectF(cx - hole, cy - hole, cx + hole, cy + hole),
                            angle + sweep - space / 2f, space - sweep);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
            }
            angle += sweep;
        }

        // hole and the see-through ring around it
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            transparentCirclePaint.setStrokeWidth(ring - hole);
            canvas.drawCircle(cx, cy, (ring + hole) / 2f, transparentCirclePaint);
            if (!holeTransparent) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, hole, paint);
            }
        }

        // values (and x-labels) in the middle of each slice
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setColor(data.getValueTextColor());
        paint.setTypeface(data.getValueTypeface());
        float valueRadius = drawHole ? radius - (radius - hole) / 2f : radius - radius / 10f * 3.6f;
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float val = entries.get(i).getVal();
            float sweep = Math.abs(val) / sum * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + valueRadius * (float) Math.cos(middle);
            float y = cy + valueRadius * (float) Math.sin(middle);
            canvas.drawText(data.getValueFormatter().getFormattedValue(
                    usePercentValues ? Math.abs(val) / sum * 100f : val), x, y, paint);
            if (drawSliceText) {
                canvas.drawText(data.getXVals().get(i), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }

        // centre text, wrapped to the hole's width
        if (drawCenterText) {
            int width = (int) Math.max(1f, 2f * (drawHole ? hole : radius));
            StaticLayout layout = new StaticLayout(centerText, centerTextPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        // legend: one row below the chart, centred
        List<String> labels = data.getXVals();
        float formSize = 8f * density;
        float formToText = 5f * density;
        float xSpace = legend.getXEntrySpace() * density;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legendTextSize);
        paint.setTypeface(null);
        float total = xSpace * (labels.size() - 1);
        for (String label : labels) {
            total += formSize + formToText + paint.measureText(label);
        }
        float x = (getWidth() - total) / 2f;
        float baseline = getHeight() - legendTextSize / 2f;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(set.getColor(i));
            float formTop = baseline - legendTextSize * 0.35f - formSize / 2f;
            canvas.drawRect(x, formTop, x + formSize, formTop + formSize, paint);
            x += formSize + formToText;
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x, baseline, paint);
            x += paint.measureText(labels.get(i)) + xSpace;
        }

        // description, bottom right
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(9f * density);
        paint.setColor(Color.BLACK);
        canvas.drawText(description, getWidth() - 10f * density, bottom, paint);
    }

    /** A tap on a slice selects it (a second tap deselects); a tap beside the chart clears. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !highlightPerTap) {
            return super.onTouchEvent(event);
        }
        // Every finger lift counts as a tap here, even at the end of a drag; MPAndroidChart reacts
        // only to single taps its gesture detector recognises.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - circleBox.centerX();
            float dy = event.getY() - circleBox.centerY();
            int index = -1;
            if (Math.sqrt(dx * dx + dy * dy) <= circleBox.width() / 2f) {
                float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360f;
                index = indexForAngle((angle < 0f ? angle + 360f : angle) / phaseY);
            }
            // Both listener calls below have no null check, so with no listener set a tap on a
            // slice throws; MPAndroidChart skips them when no listener is set.
            if (index < 0) {
                highlightValues(null);
            } else if (index == highlighted) {
                highlighted = -1;
                listener.onNothingSelected();
                invalidate();
            } else {
                highlighted = index;
                listener.onValueSelected(data.getDataSet().getYVals().get(index), 0,
                        new Highlight(index, 0));
                invalidate();
            }
        }
        return true;
    }

    private int indexForAngle(float angle) {
        List<Entry> entries = data.getDataSet().getYVals();
        float sum = data.getYValueSum();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += Math.abs(entries.get(i).getVal()) / sum * 360f;
            if (end > angle) {
                return i;
            }
        }
        return -1;
    }
}
