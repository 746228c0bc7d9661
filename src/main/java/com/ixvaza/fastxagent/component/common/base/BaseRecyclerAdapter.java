/*
 * Keeps the adapter's rows in mList. Each mutator changes the list and then calls
 * notifyDataSetChanged(), so every change rebinds all rows. The EmptyView holder serves subclasses
 * that show a placeholder row while isEmptyData() is true.
 */
package com.ixvaza.fastxagent.component.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over mList. While the list is empty (isEmptyData) subclasses show one EmptyView row
 * (layout adapter_empty_layout) of type TYPE_EMPTY_VIEW_HOLDER.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View types for getItemViewType: 0 for data rows and 1 for the empty placeholder.
     */
    public static final int TYPE_VIEW_HOLDER = 0;
    public static final int TYPE_EMPTY_VIEW_HOLDER = 1;

    protected List<T> mList = new ArrayList<>();

    public boolean isEmptyData() {
        return mList.isEmpty();
    }

    /**
     * Copies the elements into mList, so later edits to the passed list do not reach the adapter;
     * a null list just empties it.
     */
    public void replace(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendToTopList(List<T> list) {
        if (list != null) {
            // Inserts the batch at index 0 and keeps its order, e.g. [a,b] added onto [c] gives
            // [a,b,c].
            mList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it only show after a notify call.
     */
    public List<T> getList() {
        return mList;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void removieByIndex(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts data rows only, so an empty list gives 0; to show the EmptyView row, a subclass
        // must report at least 1 while the list is empty.
        return mList.size();
    }

    public static class EmptyView extends RecyclerView.ViewHolder {
        public TextView emptyTextView;
        public View emptyView;

        public EmptyView(View itemView) {
            super(itemView);
            emptyView = itemView;
            emptyTextView = itemView.findViewById(R.id.id_adapter_empty_text);
        }
    }
}
