package com.ixvaza.fastxagent.uikit.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page and fills it with that page's item.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
