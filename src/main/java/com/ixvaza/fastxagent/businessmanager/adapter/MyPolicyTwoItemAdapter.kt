/*
 * Shows ListChild entries as name/value rows in a RecyclerView, using the list and empty flag
 * inherited from BaseRecyclerAdapter. While isEmptyData is set, getItemViewType, getItemCount and
 * onCreateViewHolder together produce a single EmptyView slot holding placeholder text instead of
 * rows. Otherwise each position maps straight to the same index in mList, and the rows have no
 * click handling.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.bean.ListChild
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

class MyPolicyTwoItemAdapter(private var mContext: Context) : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // This check must agree with getItemCount, which reports exactly one slot in the same
        // state.
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        if (isEmptyData) {
            // This gives the placeholder a position to occupy even though no element of mList is
            // bound.
            return 1
        }
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
            holder = MyPolicyOneHolder(itemView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            holder = EmptyView(view)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
            holder = MyPolicyOneHolder(itemView)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyOneHolder) {
            val data = mList[position]
            holder.nameTv?.text = data.name
            holder.value?.text = data.value
        } else if (holder is EmptyView) {
            // No list element is read for the empty holder, so position is ignored in this branch.
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class MyPolicyOneHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameTv: TextView?
        val value: TextView?

        init {
            // A null result from findViewById passes the nullable cast, and onBindViewHolder's ?.
            // calls then skip that view.
            nameTv = itemView.findViewById(R.id.item_my_policy_one_name) as TextView?
            value = itemView.findViewById(R.id.item_my_policy_one_value) as TextView?

        }
    }
}
