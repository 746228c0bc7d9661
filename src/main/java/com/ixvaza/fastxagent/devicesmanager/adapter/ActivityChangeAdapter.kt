/*
 * Shows activity change records in a RecyclerView, one row per entry of the base adapter's list,
 * or a single placeholder row when the base class reports the data as empty. Each row's text comes
 * from string resources, formatted with the record's fields through the application context. A
 * click on a record row goes to the listener given at construction, along with the row's view, its
 * position and its record.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

/**
 * @param mListener 监听事件的回调接口
 */
class ActivityChangeAdapter (private val mListener: OnRecycleItemClickListener<ActivityChangeResponse.Data>): BaseRecyclerAdapter<ActivityChangeResponse.Data, RecyclerView.ViewHolder>() {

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

    /**
     * Each field is inserted into a formatted resource string, so the label wording lives in
     * resources and only the value comes from the record.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val data = mList[position]
            holder.tvName?.text = AppContext.get().getString(R.string.text_activity_name,data.actName)
            holder.tvNum?.text = AppContext.get().getString(R.string.text_sn_num_set, data.machineNum)
            holder.tvAgent?.text = AppContext.get().getString(R.string.text_belong_agent,data.agentName)
            // posType is compared as a string. Exactly "0" selects the first label, and any other
            // value, including null, selects the second; for example, "1" and "" both give the
            // second label.
            holder.tvType?.text = AppContext.get().getString(R.string.text_device_type_set,if (data.posType == "0")"传统POS" else "电签POS")
        } else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无数据"
        }
    }

    /**
     * Every view type other than the empty type gets the record row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_EMPTY_VIEW_HOLDER -> {
                val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(v)
            }
            TYPE_VIEW_HOLDER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_change, parent, false)
                return AgentManagerHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_change, parent, false)
                return AgentManagerHolder(v)
            }
        }

    }

    inner class AgentManagerHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvNum: TextView? = itemView.findViewById(R.id.tv_num)
        val tvType: TextView? = itemView.findViewById(R.id.tv_type)
        val tvName: TextView? = itemView.findViewById(R.id.tv_name)
        val tvAgent: TextView? = itemView.findViewById(R.id.tv_agent)

        /**
         * The listener is attached once, when the holder is created. The position is read at click
         * time, so a recycled holder reports the row it is currently showing.
         */
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 while the row has no adapter position. The upper bound
                // check stops a list that has shrunk since layout from being indexed out of range.
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }

    }
}
