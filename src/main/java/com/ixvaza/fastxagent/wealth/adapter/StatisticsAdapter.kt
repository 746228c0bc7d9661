/*
 * Binds a list of Wealth records to rows inflated from item_statistics_list, one row per record.
 * onCreateViewHolder inflates a row, and the holder looks up its seven TextViews once when it is
 * built. onBindViewHolder then reads the record at the row's position from the base adapter's
 * mList and copies seven of its fields into those views as they are, so a recycled row is refilled
 * without searching the view tree again.
 */
package com.ixvaza.fastxagent.wealth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

class StatisticsAdapter : BaseRecyclerAdapter<Wealth, StatisticsAdapter.WealthHolder>() {
    override fun onBindViewHolder(holder: WealthHolder, position: Int) {
        // The index comes straight from RecyclerView, so mList must hold at least position + 1
        // records whenever this row is bound.
        val wealth = mList[position]
        // Each safe call skips its view if findViewById found no view with that id in the inflated
        // layout.
        holder.typeNameTv?.text = wealth.typeName
        holder.amountTv?.text = wealth.amount
        holder.frTv?.text = wealth.fr
        holder.merCountTv?.text = wealth.merCount
        holder.fxTv?.text = wealth.fx
        holder.jydbTv?.text = wealth.jydb
        holder.jhdbTv?.text = wealth.jhdb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthHolder {
        // Passing parent with attachToRoot false lets the row take the parent's layout params,
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_list, parent, false)
        return WealthHolder(view)
    }

    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeNameTv: TextView? = null
        var amountTv: TextView? = null
        var frTv: TextView? = null
        var merCountTv: TextView? = null
        var fxTv: TextView? = null
        var jydbTv: TextView? = null
        var jhdbTv: TextView? = null

        init {
            typeNameTv = itemView.findViewById(R.id.id_statistics_title)
            amountTv = itemView.findViewById(R.id.id_total_transaction)
            frTv = itemView.findViewById(R.id.id_profit)
            merCountTv = itemView.findViewById(R.id.id_total_merchant)
            fxTv = itemView.findViewById(R.id.id_cashback)
            jydbTv = itemView.findViewById(R.id.id_transaction_standard)
            jhdbTv = itemView.findViewById(R.id.id_active_standard)
        }
    }
}
