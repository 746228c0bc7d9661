/*
 * Renders a detail list of RiskManagementClientDetailsBean entries, each shown as an icon, its
 * name and a value taken from key. onBindViewHolder picks the icon and value text by matching name
 * against four fixed Chinese labels for client type, verification time, SN code and the time the
 * standard was met. For client type, key "0" or "1" becomes an ordinary or VIP label, while the
 * other three labels show key as it is. Rows have no click handling, and an empty list shows one
 * placeholder row.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class RiskManagementClientDetailsAdapter : BaseRecyclerAdapter<RiskManagementClientDetailsBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
            return RiskManagementHoldel(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
            return RiskManagementHoldel(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val data = mList[position]
            // Putting the constant first keeps the check false, rather than throwing, when name is
            // null.
            if("客户类型" == data.name){
                // Only keys "0" and "1" are mapped; for any other key this branch sets neither the
                // icon nor the value text.
                if ("0" == data.key){
                    holder.iv?.setImageResource(R.drawable.risk_management_client_details_ordinary)
                    holder.key?.setText("普通客户")
                }else if ("1" == data.key){
                    holder.iv?.setImageResource(R.drawable.risk_management_client_details_vip)
                    holder.key?.setText("VIP客户")
                }
            }else if ("认证时间" == data.name){
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_activation)
                holder.key?.setText(data.key)
            }else if ("SN编码" == data.name){
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_sn)
                holder.key?.setText(data.key)
            }else if ("达标时间" == data.name){
                holder.iv?.setImageResource(R.drawable.risk_management_client_details_install)
                holder.key?.setText(data.key)
            }
            // The name is set on every row, including names that match none of the labels above;
            // those rows get no icon or value from this method.
            holder.tvName?.setText(data.name)
        }else if (holder is EmptyView){
            // Placeholder text meaning no records yet.
            holder.emptyTextView.setText("暂无记录")
        }
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv: ImageView? = itemView.findViewById(R.id.item_risk_management_client_details_iv)
        var tvName: TextView? = itemView.findViewById(R.id.item_risk_management_client_details_name)
        var key: TextView? = itemView.findViewById(R.id.item_risk_management_client_details_key)

    }
}
