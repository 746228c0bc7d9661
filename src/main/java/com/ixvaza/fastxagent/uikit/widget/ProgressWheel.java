/*
 * Draws a ring with an arc over it for a progress fraction. onMeasure sizes the view to
 * circleRadius plus padding. onDraw fits the circle inside the padding, draws the rim as a full
 * oval, then draws the bar as an arc whose sweep comes from shownProgress. The setters store a
 * value and redraw; setCircleRadius also asks for a new layout because the size changes.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows a progress from 0 to 1 as an arc (bar) over a full circle (rim), starting at
 * the top and running clockwise. circleRadius is the wheel's outer size: its width and height.
 * With linearProgress the bar grows to the progress at a steady pace instead of jumping there.
 */
public class ProgressWheel extends View {

    /**
     * This is the fraction of a turn added per frame in linear mode, so going from 0 to 1 takes 50
     * frames.
     */
    private static final float LINEAR_STEP = 0.02f;

    private int circleRadius = 80;
    private int barWidth = 4;
    private int rimWidth = 4;
    private int barColor = 0xAA000000;
    private int rimColor = Color.TRANSPARENT;
    private float progress = 0f;
    private float shownProgress = 0f;
    private boolean linearProgress = false;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this wanted size unless the parent's spec is exact or smaller;
        // circleRadius 80 with 10 px padding on each side asks for 100.
        int width = resolveSize(circleRadius + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(circleRadius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the bounds, so they are inset by half the wider stroke.
        float inset = Math.max(barWidth, rimWidth) / 2f;
        // Example: bar width 4 and rim width 6 give an inset of 3, so the thicker stroke's outer
        // edge lands on the padding line.
        circleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
        rimPaint.setColor(rimColor);
        canvas.drawOval(circleBounds, rimPaint);

        // shownProgress climbs by LINEAR_STEP and schedules another frame until it reaches
        // progress. A lower progress, or linear mode being off, makes it jump straight there.
        if (linearProgress && shownProgress < progress) {
            shownProgress = Math.min(progress, shownProgress + LINEAR_STEP);
            postInvalidateOnAnimation();
        } else {
            shownProgress = progress;
        }
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(barColor);
        // -90 degrees is the top; a progress of 0.25 sweeps 90 degrees clockwise to the right
        // side.
        canvas.drawArc(circleBounds, -90, shownProgress * 360, false, barPaint);
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        requestLayout();
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public int getRimColor() {
        return rimColor;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public boolean isLinearProgress() {
        return linearProgress;
    }

    public void setLinearProgress(boolean linearProgress) {
        // No redraw is requested here; the new mode applies from the next draw.
        this.linearProgress = linearProgress;
    }
}
