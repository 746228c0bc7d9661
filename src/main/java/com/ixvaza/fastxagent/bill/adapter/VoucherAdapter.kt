/*
 * Shows merchant voucher records in a RecyclerView, or a single placeholder row when there is
 * nothing to show. The inherited isEmptyData flag drives both getItemCount and getItemViewType, so
 * in the empty state the adapter reports one row of the empty type. onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder fills it either from the matching mList entry or with
 * the no-records text.
 */
package com.ixvaza.fastxagent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherListResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class VoucherAdapter :  BaseRecyclerAdapter<VoucherListResult.Data,RecyclerView.ViewHolder>(){
    override fun getItemViewType(position: Int): Int {
        // The type comes from the flag and not from position, so at any moment every row has the
        // same type.
        return when(isEmptyData){
            true -> TYPE_EMPTY_VIEW_HOLDER
            false -> TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return when(isEmptyData){
            // One row, not zero, so that the empty holder is still created and shown.
            true -> 1
            false -> mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ThisHolder){
            // Only data holders reach this line, and they exist only when not empty, so position
            // indexes mList within 0 until mList.size.
            val data = mList[position]
            holder.tvName?.text = data.merName
            holder.tvNum?.text = data.merNo
            // The data fields are not named after the views: fj goes to the surcharge view and
            // chargeMoney goes to the service view.
            holder.tvChargeMoney?.text = data.fj
            holder.tvServiceMoney?.text = data.chargeMoney
            holder.tvVoucherMoney?.text = data.volumeMoney
            holder.tvVoucherRest?.text = data.surplusMoney
        }else if(holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the two known ones falls back to a data row holder.
        when(viewType){
            TYPE_VIEW_HOLDER -> return ThisHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher,parent,false))
            // The empty layout is inflated with the application context and no parent, so it takes
            // no layout params from the RecyclerView.
            TYPE_EMPTY_VIEW_HOLDER -> return BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            else -> return ThisHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher,parent,false))
        }
    }

    /**
     * The six TextViews are looked up once, when the holder is created, and reused on every
     * rebind; the bind code reaches them with ?. so that an id missing from the layout is skipped.
     */
    inner class ThisHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName = itemView.findViewById<TextView>(R.id.id_merchant_name)
        val tvNum = itemView.findViewById<TextView>(R.id.id_merchant_num)
        val tvChargeMoney = itemView.findViewById<TextView>(R.id.id_surcharge_money)
        val tvServiceMoney = itemView.findViewById<TextView>(R.id.id_service_money)
        val tvVoucherMoney = itemView.findViewById<TextView>(R.id.id_voucher_money)
        val tvVoucherRest = itemView.findViewById<TextView>(R.id.id_voucher_rest)
    }
}
