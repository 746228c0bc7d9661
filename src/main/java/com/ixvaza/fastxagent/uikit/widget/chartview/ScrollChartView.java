/*
 * Draws values as a connected line inside a horizontal scroll view. setData copies the two lists
 * into the inner ChartView and asks for a layout and a redraw. ChartView measures its width from
 * the point count. onDraw draws the axis, then the line through all points, then a dot, the value
 * text and the x label at each point. pointX is the one source of positions, shared by drawing and
 * by smoothScrollTo.
 */
package com.ixvaza.fastxagent.uikit.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.ixvaza.fastxagent.uikit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Line chart that scrolls sideways: one point per value at a fixed spacing, the value above each
 * point and its x label under the axis.
 */
public class ScrollChartView extends HorizontalScrollView {

    private final ChartView chartView;

    public ScrollChartView(Context context) {
        this(context, null);
    }

    public ScrollChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        chartView = new ChartView(context);
        addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** xData and yData are read pairwise, so they must be the same length. */
    public void setData(List<String> xData, List<Double> yData) {
        chartView.xData = new ArrayList<>(xData);
        chartView.yData = new ArrayList<>(yData);
        // The chart's width depends on the number of points, so it needs a new layout, not just a
        // redraw.
        chartView.requestLayout();
        chartView.invalidate();
    }

    /** Scrolls until the point at index is centred, as far as the chart's ends allow. */
    public void smoothScrollTo(final int index) {
        // Posted so it runs after the layout pass that gives the chart its new width.
        post(new Runnable() {
            @Override
            public void run() {
                // Example: if pointX(3) is 210 and the view is 300 px wide, the target is 60; the
                // scroll view clamps targets past either end.
                smoothScrollTo(chartView.pointX(index) - getWidth() / 2, 0);
            }
        });
    }

    private static class ChartView extends View {
        List<String> xData = new ArrayList<>();
        List<Double> yData = new ArrayList<>();

        private final int spacing = UIUtils.dp2px(getContext(), 60);
        private final int side = UIUtils.dp2px(getContext(), 30);
        private final int labelHeight = UIUtils.dp2px(getContext(), 24);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ChartView(Context context) {
            super(context);
            int color = getResources().getColor(R.color.colorPrimary);
            linePaint.setColor(color);
            linePaint.setStrokeWidth(UIUtils.dp2px(context, 2));
            axisPaint.setColor(0xFFDDDDDD);
            axisPaint.setStrokeWidth(1);
            textPaint.setColor(0xFF666666);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        int pointX(int index) {
            // Points start one side margin in and sit spacing apart, so index 2 is at side + 2 *
            // spacing.
            return side + index * spacing;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the side margin at both ends plus one spacing per gap, so 5 points give
            // 2 * side + 4 * spacing and an empty chart gives just the two margins.
            int width = side * 2 + Math.max(0, yData.size() - 1) * spacing;
            setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bottom labelHeight strip below the axis line holds the x labels.
            int axisY = getHeight() - labelHeight;
            canvas.drawLine(0, axisY, getWidth(), axisY, axisPaint);
            // max starts at 0, so values that are all zero or negative leave max at 0 and put
            // every point on the axis.
            double max = 0;
            for (Double y : yData) {
                max = Math.max(max, y);
            }
            // Heights are scaled to the largest value; an all-zero chart stays on the axis.
            float usable = axisY - labelHeight * 1.5f;
            // Example: height 200 px and labelHeight 24 give axisY 176 and usable 140. The largest
            // value then sits at y 36, which leaves room for its text above, and half of it sits
            // at y 106.
            path.reset();
            linePaint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < yData.size(); i++) {
                float x = pointX(i);
                float y = axisY - (max > 0 ? (float) (yData.get(i) / max) * usable : 0);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            // Dots and text are drawn in a second pass so they appear over the line.
            for (int i = 0; i < yData.size(); i++) {
                float x = pointX(i);
                float y = axisY - (max > 0 ? (float) (yData.get(i) / max) * usable : 0);
                canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
                // valueOf(100.0) reads as 100.0; stripping the zeros gives 1E+2, and toPlainString
                // prints it as 100.
                canvas.drawText(BigDecimal.valueOf(yData.get(i)).stripTrailingZeros().toPlainString(), x, y - labelHeight / 2f, textPaint);
                canvas.drawText(xData.get(i), x, getHeight() - labelHeight / 3f, textPaint);
            }
        }
    }
}
