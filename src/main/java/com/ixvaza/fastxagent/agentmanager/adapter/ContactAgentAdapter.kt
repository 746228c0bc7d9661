/*
 * Shows contact-agent records in a RecyclerView, with a single placeholder row when there is
 * nothing to show. The view type, the item count and the holder that gets created all follow the
 * base class's isEmptyData flag. An empty list therefore yields exactly one EmptyView row, and a
 * non-empty one yields one row per item in mList. Each row greys its name once read equals "1".
 * Taps on the row or on its phone icon go back to the listener given to the constructor, along
 * with the tapped view, the position and the item.
 */
package com.ixvaza.fastxagent.agentmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class ContactAgentAdapter(private val mListener: OnRecycleItemClickListener<ContactAgentInfoResponse.Data>) : BaseRecyclerAdapter<ContactAgentInfoResponse.Data, RecyclerView.ViewHolder>() {

    /**
     * Returns the empty type for every position while isEmptyData is set; getItemCount keeps that
     * to a single position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Reports 1 rather than 0 when empty so that the placeholder row is actually laid out.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val data = mList[position]
            // Read items (read == "1") get a grey name, and anything else, a null read included,
            // gets black; both branches set the color because a recycled holder keeps the previous
            // row's color.
            if (data?.read == "1") {
                holder.tvName?.setTextColor(AppContext.get().getColor(R.color.color_999999))
            } else {
                holder.tvName?.setTextColor(AppContext.get().getColor(R.color.color_black))
            }
            holder.tvName?.text = data.name
            // Phone and time go through format strings, so each value is inserted into the
            // resource text rather than shown bare.
            holder.tvPhone?.text = AppContext.get().getString(R.string.text_agent_phone_set, data.phone)
            holder.tvTime?.text = AppContext.get().getString(R.string.text_submit_time_set, data.addDate)
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder row only needs its fixed text set.
            holder.emptyTextView.text = "暂无数据"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_agent, parent, false))
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            (EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)) as RecyclerView.ViewHolder)
        } else {
            // Any view type other than the two known ones falls back to a normal item row.
            AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_agent, parent, false))
        }

    }

    /**
     * Inner, so the click handlers read the adapter's current mList at tap time instead of
     * capturing the item at bind time.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName:TextView?
        val tvPhone: TextView?
        val tvTime:TextView?
        val imgPhone:ImageView?
        init {
            // Views are looked up once per holder and kept nullable, so a layout lacking one of
            // these ids leaves that field null and the safe calls in binding skip it.
            tvName = itemView.findViewById(R.id.id_item_agent_manager_name_text)
            tvPhone = itemView.findViewById(R.id.id_item_agent_manager_phone_text)
            tvTime = itemView.findViewById(R.id.id_item_agent_manager_time_text)
            imgPhone = itemView.findViewById(R.id.id_item_agent_manager_phone)

            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition can be negative while the holder is being removed or laid out,
                // and the list may have shrunk since binding, so the click is dropped unless the
                // position indexes mList.
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }

            imgPhone?.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    // Same check as the row click; passing imgPhone as the view lets the listener
                    // tell a phone-icon tap from a row tap.
                    mListener.onItemClick(imgPhone!!, position, mList[position])
                }
            }
        }
    }
}
