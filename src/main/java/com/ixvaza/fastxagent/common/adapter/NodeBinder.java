/*
 * Binds the group rows of the recycler tree view. Each row shows the name of its
 * BusinesssLableTree and an arrow image turned according to whether the node is expanded. The
 * update listener passed by the adapter is not kept, because group rows have nothing to edit.
 */
package com.ixvaza.fastxagent.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewBinder;

public class NodeBinder extends TreeViewBinder<NodeBinder.ViewHolder> {
    @Override
    public ViewHolder provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener updateListener) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        holder.getIvArrow().setRotation(0);
        // Expanded nodes turn the arrow 180 degrees and collapsed ones leave it at 0. Setting the
        // rotation on every bind keeps a recycled row from showing another node's state.
        int rotateDegree = node.isExpand() ? 180 : 0;
        holder.getIvArrow().setRotation(rotateDegree);

        // The content of a group node must be a BusinesssLableTree, otherwise this cast throws.
        final BusinesssLableTree dirNode = (BusinesssLableTree) node.getContent();
        holder.getTvName().setText(dirNode.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed;
    }



    /**
     * ViewHolder
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.id_item_common_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.id_item_common_title);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
