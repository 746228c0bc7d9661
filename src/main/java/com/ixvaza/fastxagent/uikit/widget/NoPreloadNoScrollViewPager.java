package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swipe-less pager that jumps straight to the chosen page, so the pages in between are never
 * scrolled through. The support ViewPager still keeps the current page's neighbours built.
 */
public class NoPreloadNoScrollViewPager extends NoScrollViewPager {

    public NoPreloadNoScrollViewPager(Context context) {
        super(context);
    }

    public NoPreloadNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
