/*
 * Shows a list of records, one row per FreezeManagementResponse.Data with agent name, amount,
 * date, type and status. It shows a single placeholder row with fixed text instead when
 * isEmptyData is set. getItemCount and getItemViewType both read isEmptyData, so they always agree
 * on showing either that one empty row or every record. A tap on a record row is passed, with the
 * bound item, to the listener given to the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeManagementResponse
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class FreezeManagementAdapter(val mListener: OnRecycleItemClickListener<FreezeManagementResponse.Data>)
    : BaseRecyclerAdapter<FreezeManagementResponse.Data,RecyclerView.ViewHolder>() {

   /**
    * While isEmptyData is set the count is 1 whatever mList holds, which makes room for the single
    * placeholder at position 0.
    */
   override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

   override fun getItemViewType(position: Int): Int =if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unrecognised view type falls back to a record row instead of failing.
        return if (viewType == TYPE_VIEW_HOLDER) {
            SelectDataHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_freeze_management, parent, false))
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else SelectDataHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_freeze_management, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDataHolder) {
            // Each field is passed to setText as it comes from the bean, with no formatting of the
            // amount or date.
            val bean = mList[position]

            holder?.tvName?.setText(bean.agentName)

            holder?.amount_tv?.setText(bean?.jMoney)

            holder?.date?.setText(bean?.createDate)

            holder?.type_tv?.setText(bean?.typeName)

            holder?.status_tv?.setText(bean?.statusName)

        } else if (holder is EmptyView) {
            holder.emptyTextView?.setText("暂无记录")
        }
    }

    inner class SelectDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView?.findViewById<TextView>(R.id.id_item_freeze_management_name_tv)

        val amount_tv = itemView?.findViewById<TextView>(R.id.id_item_freeze_management_amount_tv)

        val date = itemView?.findViewById<TextView>(R.id.id_item_freeze_management_date_tv)

        val type_tv = itemView?.findViewById<TextView>(R.id.id_item_freeze_management_type_tv)

        val status_tv = itemView?.findViewById<TextView>(R.id.id_item_freeze_management_status_tv)

        /**
         * The click handler is set once per holder and reads the position only at tap time, so it
         * still matches the right record after the holder is reused for another row.
         */
        init {
            itemView?.setOnClickListener {view ->
                var position = adapterPosition
                // adapterPosition is negative while the holder is not bound to an item, for
                // example during a removal, and it can lie past the end after mList shrinks. Both
                // cases are dropped instead of indexing mList.
                if (position < 0) return@setOnClickListener
                if (position >= mList.size) return@setOnClickListener
                // The listener receives the tapped row view, its adapter position and the record
                // at that position in mList.
                mListener?.onItemClick(itemView!!, position, mList[position])
            }
        }
    }
}
