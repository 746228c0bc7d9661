/*
 * Keeps a flat list of the visible tree nodes in depth-first order and serves it to RecyclerView.
 * The constructor and toggle grow the list through addShownChildren; toggle shrinks it by the size
 * countShown reports, then notifies the matching range. Each row's view type is its content's
 * layout id, which both inflates the row and picks the binder whose getLayoutId equals it.
 */
package com.ixvaza.fastxagent.uikit.widget.recyclertreeview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a tree: shows the roots and the children of every expanded node.
 * A tap goes to the OnTreeNodeListener first; unless it returns true, a node with children then
 * expands or collapses. Turning the row's arrow is left to the listener's own onToggle.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Invariant: each node is followed directly by all of its shown descendants.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    /**
     * binderFor searches these in order; the first binder with a matching id wins.
     */
    private final List<? extends TreeViewBinder> viewBinders;
    private OnTreeNodeListener onTreeNodeListener;
    private UpdateRateClickListener updateListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            // The index is the slot right after the root just added.
            addShownChildren(node, displayNodes.size());
        }
    }

    /** Inserts the shown descendants of node at index; returns how many were inserted. */
    private int addShownChildren(TreeNode node, int index) {
        int count = 0;
        // A collapsed node hides its whole subtree, though deeper nodes keep their own isExpand
        // for later.
        if (node.isExpand) {
            for (Object child : node.childList) {
                displayNodes.add(index + count, (TreeNode) child);
                count++;
                // Example: A is expanded with children B (expanded, child C) and D, starting at
                // index 1: B goes to 1, C to 2, D to 3, and the call returns 3.
                count += addShownChildren((TreeNode) child, index + count);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Every content layout id needs a binder with the same id.
        return binderFor(viewType).provideViewHolder(view, updateListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = displayNodes.get(position);
        // Set on each bind so a recycled holder acts on the node it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder)) {
                    return;
                }
                if (!node.isLeaf()) {
                    toggle(node);
                }
            }
        });
        binderFor(holder.getItemViewType()).bindView(holder, position, node);
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        return null;
    }

    private void toggle(TreeNode node) {
        // Found by indexOf, a linear scan; +1 is the first child slot.
        int index = displayNodes.indexOf(node) + 1;
        if (node.isExpand) {
            // Counted before the flag clears, since countShown sees children only under an
            // expanded node.
            int count = countShown(node);
            displayNodes.subList(index, index + count).clear();
            node.isExpand = false;
            notifyItemRangeRemoved(index, count);
        } else {
            // Set first, because addShownChildren inserts nothing for a collapsed node.
            node.isExpand = true;
            notifyItemRangeInserted(index, addShownChildren(node, index));
        }
    }

    private int countShown(TreeNode node) {
        int count = 0;
        if (node.isExpand) {
            for (Object child : node.childList) {
                // Each child counts itself plus its shown descendants, matching what
                // addShownChildren inserted.
                count += 1 + countShown((TreeNode) child);
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    public void setUpdateListener(UpdateRateClickListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface OnTreeNodeListener {
        /** Returning true stops the adapter from expanding or collapsing the node. */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    /** Tap on a row's edit action; binders get it in provideViewHolder. */
    public interface UpdateRateClickListener {
        void onUpdateClick();
    }
}
