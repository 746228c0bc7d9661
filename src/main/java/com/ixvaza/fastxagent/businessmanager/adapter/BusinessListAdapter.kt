/*
 * Lists businesses by name and number in a RecyclerView, or shows a single placeholder row reading
 * 暂无记录 when isEmptyData is set. Item type, item count and holder creation all depend on that flag,
 * so the placeholder takes exactly one position. Tapping a real row hands its position and
 * BusinessInfo to the listener.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class BusinessListAdapter(val mListener: OnRecycleItemClickListener<BusinessInfo>): BaseRecyclerAdapter<BusinessInfo, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    /**
     * The empty state reports one row for the placeholder. Otherwise mList must be non-null,
     * because the !! throws on null.
     */
    override fun getItemCount(): Int = if (isEmptyData) 1 else mList?.size!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val info = mList!![position]
            holder.tvName?.text = info.merName
            holder.tvNum?.text = info.merno
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById(R.id.id_item_business_name_text) as TextView?
        val tvNum = itemView.findViewById(R.id.id_item_business_num_text) as TextView?
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Guards against the negative adapterPosition of a detached holder and against a
                // list that has shrunk since binding.
                if(position >= 0 && position < (mList?.size ?: 0)) {
                    mListener?.onItemClick(itemView, position, mList!![position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_list, parent, false)
            AgentManagerHolder(view)
        } else if (viewType == BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent, unlike
            // rows, which are inflated against the parent.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            BaseRecyclerAdapter.EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_list, parent, false)
            AgentManagerHolder(view)
        }
    }
}
