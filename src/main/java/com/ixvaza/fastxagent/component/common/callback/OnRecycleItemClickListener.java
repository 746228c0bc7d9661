/*
 * Row-click callback that receives the clicked view, its position and that row's item.
 */
package com.ixvaza.fastxagent.component.common.callback;

import android.view.View;

public interface OnRecycleItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
