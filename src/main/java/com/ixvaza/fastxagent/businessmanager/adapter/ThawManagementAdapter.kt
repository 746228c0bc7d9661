/*
 * Works like the bank list adapter but for ThawManagementResponse.Data rows, each showing
 * agentName, hMoney and createDate in three text views. The base adapter's isEmptyData flag
 * switches the list to a single empty-state row: getItemCount returns 1 and getItemViewType
 * returns TYPE_EMPTY_VIEW_HOLDER, so onBindViewHolder never reads mList in that state. Taps on a
 * data row go to mListener with the row's current adapter position and its item.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ThawManagementResponse
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class ThawManagementAdapter(internal val mListener: OnRecycleItemClickListener<ThawManagementResponse.Data>) : BaseRecyclerAdapter<ThawManagementResponse.Data, RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // This count of 1 must stay paired with the empty view type below, or position 0 would be
        // bound as a data row against an empty list.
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
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_thaw_management, parent, false)
            // SelectDataHolder here is this file's own inner class, holding the three thaw-row
            // text views, not the bank list holder.
            return SelectDataHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        }

        // 默认
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_thaw_management, parent, false)
        return SelectDataHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SelectDataHolder) {
            val data = mList[position]
            holder.proxy_tv?.setText(data.agentName)
            holder.amount_tv?.setText(data.hMoney)
            // Each field is set on every bind, so a recycled row never keeps text from its
            // previous item.
            holder.date?.setText(data.createDate)
        } else if (holder is EmptyView) {
            (holder as EmptyView).emptyTextView.text = "暂无记录"
        }
    }

    inner class SelectDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount_tv: TextView? = itemView.findViewById(R.id.id_item_thaw_management_amount_tv)
        val proxy_tv: TextView? = itemView.findViewById(R.id.id_item_thaw_management_proxy_tv)
        val date: TextView? = itemView.findViewById(R.id.id_item_thaw_management_date_tv)

        init {
            itemView.setOnClickListener {
                // The position is read at tap time rather than bind time, and is checked against
                // mList because it is -1 once the holder no longer maps to an item.
                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
    }
}
