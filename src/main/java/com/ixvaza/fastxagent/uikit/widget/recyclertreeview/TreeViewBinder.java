/*
 * Binder for one row layout: provideViewHolder wraps an inflated row and receives the edit-tap
 * listener, and bindView fills it from its TreeNode; TreeViewAdapter matches it by getLayoutId.
 */
package com.ixvaza.fastxagent.uikit.widget.recyclertreeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the rows whose content has this binder's layout id.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener updateListener);

    public abstract void bindView(VH holder, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
