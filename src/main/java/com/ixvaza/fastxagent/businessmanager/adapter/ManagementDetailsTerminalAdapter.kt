/*
 * Lists the sn of each FreezeDetailsResponse.DataList item as one text row, with no click
 * handling. getItemCount reports zero rows when the base class says isEmptyData.
 * onCreateViewHolder inflates the same item layout for every view type.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeDetailsResponse
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class ManagementDetailsTerminalAdapter: BaseRecyclerAdapter<FreezeDetailsResponse.DataList,RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        // When empty, the list has no rows at all, so no placeholder slot is reserved here.
        return if (isEmptyData) 0 else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData){
            TYPE_EMPTY_VIEW_HOLDER
        }else{
            TYPE_VIEW_HOLDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_management_details_terminal, parent, false)
        // The viewType argument is not consulted; every holder is a SelectDataHolder.
        return SelectDataHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SelectDataHolder ->{
                // This local shadows the list field and holds only the bean at this position.
                val mList = mList[position]

                holder.key?.text= mList.sn
            }
            is EmptyView ->{
                holder.emptyTextView.text = "暂无记录"
            }
        }
    }
    inner class SelectDataHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val key:TextView? = itemView.findViewById(R.id.id_item_management_details_terminal)
    }
}
