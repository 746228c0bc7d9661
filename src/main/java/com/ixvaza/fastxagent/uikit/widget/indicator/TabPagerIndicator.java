/*
 * Builds one TextView tab per pager page in a horizontal strip and keeps it in step with the
 * pager. setViewPager fills the strip and registers a PageListener. During a swipe, onPageScrolled
 * stores the page and fraction, centres that tab and triggers dispatchDraw, which slides the
 * underline between two tabs. Only onPageSelected moves the text colour, so colour follows the
 * settled page while the line follows the finger. Each pager callback is then passed on to the
 * optional delegate listener.
 */
package com.ixvaza.fastxagent.uikit.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.uikit.R;
import com.ixvaza.fastxagent.uikit.widget.chartview.UIUtils;

/**
 * Tab strip over a ViewPager: one tab per page titled by the adapter's getPageTitle, the current
 * tab in the select colour with a line under it that follows the scrolling pager.
 */
public class TabPagerIndicator extends HorizontalScrollView {

    /**
     * Only child of the scroll view; child i is the tab for page i, an index that the draw code
     * and the listener rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint linePaint = new Paint();
    /**
     * Underline thickness in pixels: dp2px(2) gives (int)(2 × 2.0 + 0.5) = 4 at density 2.0.
     */
    private final int lineHeight;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener onTabClickListener;
    private int selectTextColor;
    private final int normalTextColor;
    /**
     * Drives the text colour; it changes only in setViewPager and onPageSelected.
     */
    private int selectedPosition = 0;
    /**
     * Page at the left edge during a swipe, which the underline starts from; it can differ from
     * selectedPosition mid-swipe.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page.
     */
    private float currentPositionOffset = 0f;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width so the tab weights share any spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectTextColor = getResources().getColor(R.color.colorPrimary);
        normalTextColor = getResources().getColor(R.color.uikit_tab_text_normal);
        lineHeight = UIUtils.dp2px(context, 2);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The pager must already hold its adapter: the tabs are built from it here. */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Both start at the pager's page so the colour and the underline agree before any scroll.
        selectedPosition = currentPosition = pager.getCurrentItem();
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Runs after the loop because it colours only the tabs already in the container.
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = UIUtils.dp2px(getContext(), 16);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recolouring comes from the resulting onPageSelected, not from the click
                // itself.
                viewPager.setCurrentItem(position);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClicked(position);
                }
            }
        });
        // Weight 1 with wrap_content splits spare width equally while each tab stays at least as
        // wide as its text; if the tabs overflow, the strip scrolls instead.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Every child is a TextView because only addTab fills the container.
            tab.setTextColor(i == selectedPosition ? selectTextColor : normalTextColor);
        }
    }

    /** Takes a colour resource id; the line under the current tab uses the same colour. */
    public void setSelectTextColor(int colorRes) {
        selectTextColor = getResources().getColor(colorRes);
        updateTabStyles();
        // Redraws the underline, which takes the same colour.
        invalidate();
    }

    /** Turns every tab's text white; a later page change recolours them. */
    public void setWhiteColor() {
        // selectTextColor is left untouched, so the underline keeps its colour.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(Color.WHITE);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // There are no tabs before setViewPager or with an empty adapter, so there is nothing to
        // underline.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // While scrolling, the line slides between the current tab and the next.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: the current tab spans 0–100, the next spans 100–260, and an offset of 0.5
            // gives left 50 and right 180.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        linePaint.setColor(selectTextColor);
        // Drawn after the children, so it lies over the tabs' bottom edge, lineHeight tall.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // Centres the tab: with a strip width of 360, a tab left of 400 and a tab width of
            // 120, scroll x is 400 − 120 = 280; the scroll view clamps values past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }
}
