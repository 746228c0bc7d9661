/*
 * Shows one display-only row per DealSummaryBean, with no click handling, and a placeholder row
 * while the base class reports empty data. Each row joins the date and agent name into a title,
 * shows the total, and formats the six channel amounts through the text_deal_summary_details
 * string resource. Every missing value is replaced so that a row is never partly blank.
 */
package com.ixvaza.fastxagent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.bean.DealSummaryBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

/**
 * One summary row per agent and day: total and the amount per channel (the *Total fields); one empty row when there is no data.
 */
class DealSummaryAdapter : BaseRecyclerAdapter<DealSummaryBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else {
            SummaryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_deal_summary, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SummaryHolder) {
            val bean = mList[position]
            // A missing date or name becomes an empty string, but the two-space separator stays.
            // Example: a null localDate with agentName "A" gives "  A".
            holder.tvTitle.text = "${bean.localDate ?: ""}  ${bean.agentName ?: ""}"
            // A missing total shows as "0" rather than an empty view.
            holder.tvTotal.text = bean.total ?: "0"
            // The six amounts fill the resource's format arguments in this fixed order, and each
            // null amount becomes "0". Reordering the arguments changes which label each amount
            // appears under.
            holder.tvDetails.text = AppContext.get().getString(R.string.text_deal_summary_details,
                    bean.ptTotal ?: "0", bean.wxTotal ?: "0", bean.zfbTotal ?: "0", bean.ysfTotal ?: "0", bean.ewmTotal ?: "0", bean.vipTotal ?: "0")
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class SummaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.id_item_deal_summary_title)
        val tvTotal = itemView.findViewById<TextView>(R.id.id_item_deal_summary_total)
        val tvDetails = itemView.findViewById<TextView>(R.id.id_item_deal_summary_details)
    }
}
