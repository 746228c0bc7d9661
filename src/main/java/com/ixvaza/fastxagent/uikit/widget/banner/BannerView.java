/*
 * Banner carousel that copies its items into mPages, wraps them in a new adapter on each setPages
 * call, and keeps the indicator in step through the page-change listener. Each page gets a fresh
 * holder from the creator, which builds and binds its view, and a tap on the page reports its
 * position and item. The auto-turn is one Runnable posted on this view: start() schedules it and
 * detaching cancels it, so start() must be called again after the view is reattached.
 */
package com.ixvaza.fastxagent.uikit.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvaza.fastxagent.uikit.widget.PageIndicatorView;
import com.ixvaza.fastxagent.uikit.widget.banner.holder.MZHolderCreator;
import com.ixvaza.fastxagent.uikit.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: a ViewPager of pages built by the holder creator, with page dots along the
 * bottom. start() turns the pages every few seconds, back to the first after the last.
 */
public class BannerView<T> extends RelativeLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final PageIndicatorView mIndicator;
    private final List<T> mPages = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener<T> mClickListener;

    /**
     * This runs every INTERVAL while posted, and with 0 or 1 pages it only reposts itself.
     * Example: 3 pages on item 2 give (2 + 1) % 3 = 0, the first page.
     */
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PageIndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelectedPage(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener<T> listener) {
        mClickListener = listener;
    }

    /** A null list shows no pages. */
    public <VH extends MZViewHolder<T>> void setPages(List<T> pages, MZHolderCreator<VH> creator) {
        // The items are copied, so later changes to the caller's list do not show until setPages
        // is called again.
        mPages.clear();
        if (pages != null) {
            mPages.addAll(pages);
        }
        mHolderCreator = creator;
        // A new adapter rebuilds every page, and the indicator is then given the copied count.
        mViewPager.setAdapter(new BannerAdapter());
        mIndicator.initIndicator(mPages.size());
    }

    public void start() {
        // Removing first keeps a single pending loop however many times start() is called.
        removeCallbacks(mLoop);
        postDelayed(mLoop, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a page matches only its
            // own view.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // The creator is stored raw, hence the unchecked cast. createView must run before
            // onBind, which fills the view createView made.
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mPages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onPageClick(v, position, mPages.get(position));
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener<T> {
        void onPageClick(View view, int position, T data);
    }
}
