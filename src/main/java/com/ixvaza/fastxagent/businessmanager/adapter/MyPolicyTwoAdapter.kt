/*
 * Shows a list of Container cards, each with a name heading above a nested vertical RecyclerView
 * of that container's rows. While the base class reports empty data, a single placeholder row is
 * shown instead. Each card's holder owns one MyPolicyTwoItemAdapter, created with the context
 * passed to this adapter. Binding a card only swaps the container's list into that inner adapter.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.bean.Container
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

/**
 * One card per Container: its name as a heading over its ListChild rows (MyPolicyTwoItemAdapter).
 */
class MyPolicyTwoAdapter(private var mContext: Context) : BaseRecyclerAdapter<Container, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            return EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return MyPolicyTwoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_two, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyTwoHolder) {
            val data = mList[position]
            holder.nameTv?.text = data.name
            // A recycled holder keeps its inner adapter and layout manager; only the list given to
            // replace changes, so no nested adapter is created per bind.
            holder.itemAdapter.replace(data.list)
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class MyPolicyTwoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.item_my_policy_two_name)
        /**
         * Created once per holder; the nested RecyclerView is wired to it in init.
         */
        val itemAdapter = MyPolicyTwoItemAdapter(mContext)

        init {
            val rv: RecyclerView? = itemView.findViewById(R.id.item_my_policy_two_rv)
            // Vertical and not reversed; without a layout manager the nested RecyclerView would
            // lay out no rows.
            rv?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rv?.adapter = itemAdapter
        }
    }
}
