package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's OnLoadMoreListener: called on a pull up at the end of the content. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
