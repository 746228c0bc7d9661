/*
 * Draws a centred horizontal row of small dot views, one per page, with one dot shown as selected.
 * initIndicator builds the dots and marks the first one. setSelectedPage then repaints every dot,
 * so initIndicator has to run first, because the list stays null until then. Dot size and margins
 * are converted from dp to pixels once, at construction.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvaza.fastxagent.uikit.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;
    /**
     * Holds 10 dp until init converts it to pixels; the same value is used for both width and
     * height of each dot.
     */
    private int dotSize = 10;
    private int margins = 10;

    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(
                    Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        dotSize = ViewUtils.dip2px(context, dotSize);
        margins = ViewUtils.dip2px(context, margins);
    }

    public void initIndicator(int itemNum) {
        // Calling this again clears the old dots and child views, so the row is replaced rather
        // than extended.
        if (this.indicatorViews == null) {
            this.indicatorViews = new ArrayList<View>();
        } else {
            this.indicatorViews.clear();
            this.removeAllViews();
        }
        // One LayoutParams instance is shared by every dot, giving each the same size and the same
        // margin on all four sides.
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        params.setMargins(margins, margins, margins, margins);
        for (int step = 0; step < itemNum; step++) {
            View view = new View(mContext);
            view.setBackgroundResource(android.R.drawable.presence_invisible);
            addView(view, params);
            indicatorViews.add(view);
        }

        // With itemNum zero or negative the loop adds nothing, so there is no dot to highlight.
        if (indicatorViews.size() > 0) {
            indicatorViews.get(0).setBackgroundResource(android.R.drawable.presence_online);
        }
    }

    /**
     * Exactly the dot at position gets the online drawable; a position outside 0..size-1 leaves
     * every dot unselected.
     */
    public void setSelectedPage(int position) {
        for (int step = 0; step < indicatorViews.size(); step++) {
            if (step == position) {
                indicatorViews.get(step).setBackgroundResource(android.R.drawable.presence_online);
            } else {
                indicatorViews.get(step).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
