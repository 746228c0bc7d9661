package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a FrameLayout holding its content view from XML (the first child).
 * Pulling down while the content is at its top calls the refresh listener; pulling up while it is at its
 * end calls the load-more listener. A line of text shows until finishRefresh() / finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final TextView header;
    private final TextView footer;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int slop;
    private final int trigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = note("刷新中…");
        footer = note("加载中…");
    }

    private TextView note(String text) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, slop, 0, slop);
        v.setVisibility(GONE);
        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // after the content, so they are drawn over it
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the refresh line and calls the refresh listener on the main looper's next pass (as the library does after its animation). */
    public void autoRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private void loadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    /** 1 for a pull down that may refresh, -1 for a pull up that may load more, 0 for neither. */
    private int pull(float dy) {
        if (refreshing || loading || getChildCount() == 0) {
            return 0;
        }
        View content = getChildAt(0);
        if (dy > slop && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -slop && loadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(e.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getChildCount() == 0) {
            return false;
        }
        float dy = e.getY() - downY;
        View content = getChildAt(0);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pull(dy) != 0 ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                content.setTranslationY(0);
                int p = Math.abs(dy) >= trigger ? pull(dy) : 0;
                if (p > 0) {
                    autoRefresh();
                } else if (p < 0) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                break;
        }
        return true;
    }
}
