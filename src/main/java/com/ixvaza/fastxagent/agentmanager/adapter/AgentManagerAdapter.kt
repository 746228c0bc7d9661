/*
 * Shows the caller's agents as item_agent_manager rows, each with name, number, status and date.
 * While the base class reports empty data, a single placeholder row from adapter_empty_layout is
 * shown instead. Each tap goes to the listener along with the AgentInfo at the row's current
 * position.
 */
package com.ixvaza.fastxagent.agentmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

/**
 * Rows of my agents: name, number, status label and date; one empty row when there is no data.
 */
class AgentManagerAdapter(private val mListener: OnRecycleItemClickListener<AgentInfo>) : BaseRecyclerAdapter<AgentInfo, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else {
            AgentHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_agent_manager, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentHolder) {
            val data = mList[position]
            // Fields are set as they arrive, with no formatting; a null field leaves its TextView
            // empty.
            holder.tvName.text = data.agentName
            holder.tvNum.text = data.agentNum
            // tvStatus and tvDate are null when the inflated layout lacks those ids, and the ?.
            // call then skips them while name and number are still shown.
            holder.tvStatus?.text = data.status
            holder.tvDate?.text = data.localdate
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class AgentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.id_item_agent_name)
        val tvNum = itemView.findViewById<TextView>(R.id.id_item_agent_num)
        val tvStatus: TextView? = itemView.findViewById(R.id.id_item_agent_status)
        val tvDate: TextView? = itemView.findViewById(R.id.id_item_agent_date)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be -1 during removal or before layout, or past the end if
                // the list shrank after binding; the check turns both into ignored taps. Example:
                // with 2 items, a tap resolving to position 2 fails 2 < 2 and nothing is sent.
                val position = adapterPosition
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
