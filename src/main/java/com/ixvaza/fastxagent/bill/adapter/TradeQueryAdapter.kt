/*
 * Lists TradeQueryRecord entries as item_trade_query_record rows, or a single placeholder row
 * while the base class reports empty data. Each row shows the date and four figures: amount,
 * count, charge and profit. A tap is resolved at click time to the record at the row's current
 * position and handed to the listener given at construction.
 */
package com.ixvaza.fastxagent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

/**
 * One row per trade day: date, amount, count, fee and profit; one empty row when there is no data.
 */
class TradeQueryAdapter(private val mListener: OnRecycleItemClickListener<TradeQueryRecord>) : BaseRecyclerAdapter<TradeQueryRecord, RecyclerView.ViewHolder>() {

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
            TradeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_record, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeHolder) {
            val record = mList[position]
            // The date has no fallback, unlike the four figures below, so a null localdate leaves
            // the date view empty.
            holder.tvDate.text = record.localdate
            // Each figure shows "0" when the record leaves it null. Example: a record with
            // sumAmount "120.00" and a null counts shows "120.00" and "0".
            holder.tvAmount.text = record.sumAmount ?: "0"
            holder.tvCount.text = record.counts ?: "0"
            holder.tvCharge.text = record.sumCharge ?: "0"
            // The profit column is filled from sunProfit.
            holder.tvProfit.text = record.sunProfit ?: "0"
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class TradeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate = itemView.findViewById<TextView>(R.id.id_item_trade_query_date)
        val tvAmount = itemView.findViewById<TextView>(R.id.id_item_trade_query_amount)
        val tvCount = itemView.findViewById<TextView>(R.id.id_item_trade_query_count)
        val tvCharge = itemView.findViewById<TextView>(R.id.id_item_trade_query_charge)
        val tvProfit = itemView.findViewById<TextView>(R.id.id_item_trade_query_profit)

        /**
         * The listener is attached once per holder and reads adapterPosition on each tap, so a
         * recycled holder reports whichever record it currently shows.
         */
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Drops taps while the position is -1 (row being removed or not laid out yet) or
                // when mList has shrunk since binding.
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
