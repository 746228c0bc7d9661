/*
 * Turns the inherited mList into RecyclerView rows. isEmptyData switches both the item count and
 * the view type, so the empty case renders a single placeholder. The whole row view is the click
 * target, and the listener gets the row view, its position and its RateMould. This is unlike
 * MyRateMouldAdapter, which wires only an inner button.
 */
package com.ixvaza.fastxagent.ratemould.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould

/**
 * Lists RateMould items (credit, debit, debit cap, cloud pay) with one empty row when there is no data.
 */
class RateMouldAdapter(val mListener: OnRecycleItemClickListener<RateMould>) : BaseRecyclerAdapter<RateMould, RecyclerView.ViewHolder>() {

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
            RateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_mould, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only rate rows are bound; the empty holder keeps whatever text its layout has, whereas
        // MyRateMouldAdapter sets one.
        if (holder is RateHolder) {
            val mould = mList[position]
            holder.nameText.text = mould.modelname
            holder.creditText.text = mould.dlfl
            holder.debitText.text = mould.jjfl
            holder.debitTopText.text = mould.jjfd
            holder.cloudPayText.text = mould.ysffl
        }
    }

    inner class RateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.id_item_rate_mould_name)
        val creditText = itemView.findViewById<TextView>(R.id.id_item_rate_mould_credit)
        val debitText = itemView.findViewById<TextView>(R.id.id_item_rate_mould_debit)
        val debitTopText = itemView.findViewById<TextView>(R.id.id_item_rate_mould_debit_top)
        val cloudPayText = itemView.findViewById<TextView>(R.id.id_item_rate_mould_cloud_pay)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the row is detached or being removed, so the range
                // check guards the list lookup.
                val position = adapterPosition
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
