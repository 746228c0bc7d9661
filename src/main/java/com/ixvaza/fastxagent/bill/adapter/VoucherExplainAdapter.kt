/*
 * Shows pairs of service charge and voucher amount in a RecyclerView, or one placeholder row when
 * there is no data. The inherited isEmptyData flag sets both the item count and the single view
 * type. onCreateViewHolder inflates either the row layout or the shared empty layout for that
 * type, and onBindViewHolder fills whichever holder it gets.
 */
package com.ixvaza.fastxagent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherExplainListResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class VoucherExplainAdapter : BaseRecyclerAdapter<VoucherExplainListResult.Data,RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, chosen only by whether the list is empty.
        return when(isEmptyData){
            true -> TYPE_EMPTY_VIEW_HOLDER
            false -> TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return when(isEmptyData){
            true -> 1 //空白页也要显示，不能是0
            false -> mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AgentListHolder){
            // Data holders exist only when the list is not empty, so position stays within mList.
            val data = mList[position]
            holder.tvService?.text = data.chargeMoney
            holder.tvVoucher?.text = data.volumeMoney
        }else if(holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无数据"

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown view type falls back to a normal row holder.
        when(viewType) {
            TYPE_VIEW_HOLDER -> return AgentListHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_explain,parent,false))
            // The empty layout is inflated against the application context without a parent.
            TYPE_EMPTY_VIEW_HOLDER -> return BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            else -> return AgentListHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_explain,parent,false))
        }
    }

    /**
     * Caches the two amount TextViews once per holder; they are read with ?. so that a missing id
     * does nothing.
     */
    inner class AgentListHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvService = itemView.findViewById<TextView>(R.id.id_service_money)
        val tvVoucher = itemView.findViewById<TextView>(R.id.id_voucher_money)
    }
}
