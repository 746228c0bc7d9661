/*
 * Lists BankInfoBean entries from the inherited mList as one-line rows showing subbranchName, and
 * reports taps on a row to the listener given at construction. When the inherited isEmptyData flag
 * is set, getItemCount and getItemViewType together replace the whole list with a single
 * empty-state row, so the data list is not indexed in that state. onCreateViewHolder picks the
 * layout from the view type, and onBindViewHolder fills whichever holder type it receives.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean

/**
 * 选择开户行
 */
class SelectDataAdapter(internal val mListener: OnRecycleItemClickListener<BankInfoBean>) : BaseRecyclerAdapter<BankInfoBean, RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // One row is reported even with no data so that the empty holder gets created;
        // getItemViewType returns the empty type for that same position.
        if (isEmptyData) {
            return 1
        }
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_data, parent, false)
            return SelectDataHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated from the application context with no parent, unlike the data rows, which
            // use the parent's context and layout params.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }

        // 默认
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_data, parent, false)
        return SelectDataHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SelectDataHolder) {
            val bean = mList[position]
            holder.tvName?.setText(bean.subbranchName)
        } else if (holder is EmptyView) {
            (holder as EmptyView).emptyTextView.text = "暂无记录"
        }
    }

    inner class SelectDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView? = itemView.findViewById(R.id.id_item_select_data_name)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the holder no longer maps to an item, so this range
                // check keeps a late tap from indexing outside mList.
                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
    }
}
