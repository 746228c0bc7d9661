/*
 * Lists PickAgentNameResult.Data entries by agent name and reports a tapped row to the listener as
 * the chosen entry. Unlike the other adapters here, it overrides neither getItemViewType nor
 * getItemCount, so both come from BaseRecyclerAdapter. Every holder it creates is a row holder.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class PickAgentNameAdapter(private val mListener: OnRecycleItemClickListener<PickAgentNameResult.Data>) : BaseRecyclerAdapter<PickAgentNameResult.Data, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is not checked, so any type the base class reports gets an agent row.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_name, parent, false)
        return AgentMoneyHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentMoneyHolder) {
            // mList is indexed directly by position, which relies on the inherited item count
            // never exceeding mList.size.
            val data = mList[position]
            holder.tvAgent?.text = data.agentName
        }
    }

    inner class AgentMoneyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvAgent: TextView?

        init {
            tvAgent = itemView.findViewById(R.id.tv_agent_name) as TextView?
            itemView.setOnClickListener {
                // Stale or removed positions, where adapterPosition is -1 or past the end, are
                // dropped before the listener is called.
                val position = adapterPosition
                if (position < 0 || position >= (if (mList == null) 0 else mList!!.size)) {
                    return@setOnClickListener
                }
                mListener!!.onItemClick(itemView, position, mList!![position])
            }
        }
    }
}
