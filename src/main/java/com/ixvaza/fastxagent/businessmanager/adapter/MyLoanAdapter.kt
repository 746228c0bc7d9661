/*
 * Adapter over a list of strings that builds either a loan row or the shared placeholder row,
 * chosen by view type. It overrides neither getItemCount nor getItemViewType, so the row count and
 * each row's type come from BaseRecyclerAdapter. Binding writes text only on the placeholder, and
 * loan rows keep what their layout holds.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class MyLoanAdapter:BaseRecyclerAdapter<String, RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  when(viewType){
            TYPE_VIEW_HOLDER ->{
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false)
                MyLoanHolder(inflate)
            }
            TYPE_EMPTY_VIEW_HOLDER ->{
                // Inflated with no parent, so the RecyclerView supplies default layout params for
                // it.
                val inflate = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(inflate)
            }
            else ->{
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false)
                MyLoanHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder){
                is MyLoanHolder ->{

                }
                is EmptyView ->{
                    holder.emptyTextView.text = "暂无记录"
                }
            }
    }
    inner class MyLoanHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * Null when the inflated layout has no view with this id.
         */
        val nameTv:TextView? = itemView.findViewById(R.id.id_my_loan_item_tv)
    }
}
