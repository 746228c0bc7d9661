/*
 * Shows AgentInfoBean records as RecyclerView rows, switching to a single placeholder row whenever
 * the base adapter reports empty data. The view type and the row count both branch on isEmptyData,
 * so the two always match. onCreateViewHolder builds either an AllocateRecordHoldel or a base
 * EmptyView, and onBindViewHolder fills whichever it gets from mList by position. Each row maps a
 * string agent status code to a label. A row tap hands its view, position and bean to the listener
 * from the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class CooperationPartnerQueryAdapter(private val mListener: OnRecycleItemClickListener<AgentInfoBean>)
    : BaseRecyclerAdapter<AgentInfoBean, RecyclerView.ViewHolder>() {
    /**
     * All positions share one type, so in empty mode the single row is rendered as the
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * One placeholder row in empty mode; otherwise one row per element of mList.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    /**
     * Unknown view types fall back to the normal row, the same as TYPE_VIEW_HOLDER.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cooperation_partner_query, viewGroup, false)
            return AllocateRecordHoldel(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder view is inflated from the application context with no parent.
            val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cooperation_partner_query, viewGroup, false)
            return AllocateRecordHoldel(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AllocateRecordHoldel) {
            // Outside empty mode the row count equals mList.size, so the position is a valid
            // index.
            val model = mList[position]
            viewHolder.tvName?.setText(model.agentName)
            viewHolder.tvTime?.setText(model.localdate)
            viewHolder.tvNumber?.text = model.agentNum
            viewHolder.tvDetails?.setText("查看详情")
            // Only codes "0" to "6" set the status text; for any other code or null the view keeps
            // whatever text it last held.
            when(model.agentStatus){
                "0" -> viewHolder.tvStatus?.setText("正常代理")
                "1" -> viewHolder.tvStatus?.setText("申请代理")
                "2" -> viewHolder.tvStatus?.setText("代理初审")
                "3" -> viewHolder.tvStatus?.setText("代理商终审")
                "4" -> viewHolder.tvStatus?.setText("申请打回")
                "5" -> viewHolder.tvStatus?.setText("代理注销")
                "6" -> viewHolder.tvStatus?.setText("冻结")
            }
        } else if (viewHolder is BaseRecyclerAdapter.EmptyView) {
            (viewHolder as BaseRecyclerAdapter.EmptyView).emptyTextView.setText("暂无记录")
        }
    }

    /**
     * Finds the five text views once per holder, so binding only sets their text.
     */
    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName : TextView?
        val tvTime : TextView?
        val tvStatus : TextView?
        val tvNumber : TextView?
        val tvDetails : TextView?

        init {
            tvName = itemView.findViewById(R.id.id_item_cooperation_partner_query_name_text)
            tvTime = itemView.findViewById(R.id.id_item_cooperation_partner_query_time_text)
            tvStatus = itemView.findViewById(R.id.id_item_cooperation_partner_query_status_text)
            tvNumber = itemView.findViewById(R.id.id_item_cooperation_partner_query_number)
            tvDetails = itemView.findViewById(R.id.id_item_cooperation_partner_query_details)
            itemView.setOnClickListener {
                // adapterPosition is read when the row is tapped, and the range check skips
                // NO_POSITION (-1) and indexes beyond the current list.
                val position = adapterPosition
                if (position in 0 until (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
