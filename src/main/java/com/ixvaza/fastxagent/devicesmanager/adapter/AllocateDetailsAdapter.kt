/*
 * Renders the machines of one transfer record as read-only rows, or a single placeholder row when
 * there are none. getItemCount and getItemViewType both test isEmptyData, so the count and the
 * view type stay in step. With no data there is exactly one position, typed
 * TYPE_EMPTY_VIEW_HOLDER, and onCreateViewHolder builds an EmptyView for it. Otherwise each mList
 * entry gets a DetailsHolder, which onBindViewHolder fills.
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
import com.ixvaza.fastxagent.devicesmanager.repository.bean.AllocateDetails

/**
 * 划拨详情中的机具列表，只展示
 */
class AllocateDetailsAdapter : BaseRecyclerAdapter<AllocateDetails, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DetailsHolder rows read mList. The empty row never touches it, which matters
        // because that single position exists even when mList has no entries.
        if (holder is DetailsHolder) {
            val data = mList[position]
            val context = AppContext.get()
            holder.tvSn?.text = context.getString(R.string.text_sn_num_set, data.machineNum)
            holder.tvAgent?.text = context.getString(R.string.text_belong_agent, data.agentName)
            // A null maker or model is shown as 未知. The serial number and agent name go to their
            // format strings as they are.
            holder.tvFirm?.text = context.getString(R.string.text_unbound_device_firm, data.manuName ?: "未知")
            holder.tvModel?.text = context.getString(R.string.text_unbound_device_model, data.model ?: "未知")
            // 与筛选条件一致：绑定 1，激活 1
            val bind = context.getString(if (data.isBound == 1) R.string.text_already_bind else R.string.text_not_bind)
            val activate = context.getString(if (data.activate == 1) R.string.text_already_activation else R.string.text_not_activation)
            holder.tvStatus?.text = "$bind  $activate"
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无终端信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // This is inflated with no parent, so the empty layout gets no layout params from the
            // RecyclerView, unlike the detail rows below.
            return EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return DetailsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_details, parent, false))
    }

    class DetailsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are nullable and written with ?., so a layout missing one of these ids skips
         * that field instead of crashing.
         */
        val tvSn: TextView? = itemView.findViewById(R.id.id_item_allocate_details_sn)
        val tvAgent: TextView? = itemView.findViewById(R.id.id_item_allocate_details_agent)
        val tvFirm: TextView? = itemView.findViewById(R.id.id_item_allocate_details_firm)
        val tvModel: TextView? = itemView.findViewById(R.id.id_item_allocate_details_model)
        val tvStatus: TextView? = itemView.findViewById(R.id.id_item_allocate_details_status)
    }
}
