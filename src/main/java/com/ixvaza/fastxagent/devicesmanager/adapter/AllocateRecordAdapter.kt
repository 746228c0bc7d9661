/*
 * Lists transfer records and reports a tap on a row to the listener passed in by the hosting
 * screen. Count and view type both follow isEmptyData, giving either one EmptyView placeholder or
 * one RecordHolder per mList entry. Only record rows get a click handler, so the placeholder never
 * calls the listener.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosManageMentInfoBean

/**
 * 划拨记录列表
 * @param mListener 监听事件的回调接口
 */
class AllocateRecordAdapter(private val mListener: OnRecycleItemClickListener<PosManageMentInfoBean>) : BaseRecyclerAdapter<PosManageMentInfoBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordHolder) {
            val data = mList[position]
            val context = AppContext.get()
            holder.tvAgent?.text = context.getString(R.string.dev_record_agent, data.agentName)
            holder.tvDate?.text = context.getString(R.string.dev_record_date, data.addDate)
            holder.tvCounts?.text = context.getString(R.string.dev_record_counts, data.counts)
            // Each value, status included, goes through its own format string unchanged, and no
            // status codes are mapped here.
            holder.tvStatus?.text = context.getString(R.string.dev_record_status, data.status)
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无划拨记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            return EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record, parent, false))
    }

    /**
     * It is an inner class so the click handler can read the adapter's mList and mListener.
     */
    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAgent: TextView? = itemView.findViewById(R.id.id_item_allocate_record_agent)
        val tvDate: TextView? = itemView.findViewById(R.id.id_item_allocate_record_date)
        val tvCounts: TextView? = itemView.findViewById(R.id.id_item_allocate_record_counts)
        val tvStatus: TextView? = itemView.findViewById(R.id.id_item_allocate_record_status)

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, because
                // rows move as the list is replaced or appended. adapterPosition is -1
                // (NO_POSITION) while a change is pending, and the range check drops such clicks
                // instead of indexing out of bounds.
                val position = adapterPosition
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
