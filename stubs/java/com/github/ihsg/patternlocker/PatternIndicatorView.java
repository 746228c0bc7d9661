package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PatternLocker's PatternIndicatorView: a small 3 x 3 grid showing a pattern, blue or red when wrong. */
public class PatternIndicatorView extends View {
    private final List<Integer> hits = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean error;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cells (0-8, row by row; null for none), red if isError. */
    public void updateState(List<Integer> hitIndexList, boolean isError) {
        hits.clear();
        if (hitIndexList != null) {
            hits.addAll(hitIndexList);
        }
        error = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PatternLockerView.drawPattern(canvas, paint, Math.min(getWidth(), getHeight()) / 3f, hits,
                error ? PatternLockerView.ERROR : PatternLockerView.HIT);
    }
}
