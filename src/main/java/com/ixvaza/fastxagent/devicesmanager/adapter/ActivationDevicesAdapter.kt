/*
 * Shows activated-device records from the base adapter's list in a RecyclerView, or a single
 * placeholder row when the base class reports the data as empty. getItemViewType and getItemCount
 * both branch on isEmptyData, so the row count and the view type always agree: either one
 * empty-type row, or one device row per list entry. onCreateViewHolder inflates the holder for
 * that type, and onBindViewHolder fills it from mList at the same position. A flag passed to the
 * constructor decides whether each device row also shows a date.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.ActivationDevices

/**
 * 激活设备管理列表 adapter
 */
class ActivationDevicesAdapter(type: Int?) : BaseRecyclerAdapter<ActivationDevices, RecyclerView.ViewHolder>() {

    /**
     * Display mode set at construction. Only the value 1 reveals the date row during binding; any
     * other value, or null, leaves that row as the layout defines it.
     */
    private var type: Int? = 0

    init {
        this.type = type
    }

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
     * Device rows index mList by position, which is in range because getItemCount returns
     * mList.size in that case. With empty data the only row, at position 0, is an EmptyView, so
     * mList is not indexed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val data = mList[position]
            holder.tvAgentName?.text = data.agentName
            // With type 1 the date row is made visible and given achievementDate. Otherwise this
            // method changes neither its visibility nor its text.
            if (type == 1){
                holder.time_ll?.visibility = View.VISIBLE
                holder.timeTv?.text = data.achievementDate
            }
            // The model and serial rows are set visible on every bind, whatever the type.
            holder.tvDeviceModelLayout?.visibility = View.VISIBLE
            holder.tvDeviceSnLayout?.visibility = View.VISIBLE
            holder.tvDeviceModel?.text = data.model
            holder.tvDeviceSn?.text = data.machineNum
            holder.tvActivityName?.text = data.actName
        } else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The placeholder is inflated with the application context and no parent view.
                val v = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return EmptyView(v)
            }
            TYPE_VIEW_HOLDER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list, parent, false)
                return AgentManagerHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list, parent, false)
                return AgentManagerHolder(v)
            }
        }

    }

    /**
     * Each view is looked up once when the holder is created. The references are nullable, so
     * binding skips any view the layout lacks through safe calls.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAgentName: TextView? = itemView.findViewById(R.id.id_item_activation_devices_agent)
        val tvDeviceModel: TextView? = itemView.findViewById(R.id.id_item_activation_devices_device_model)
        val tvDeviceSn: TextView? = itemView.findViewById(R.id.id_item_activation_devices_device_sn)
        val tvDeviceModelLayout: RelativeLayout? = itemView.findViewById(R.id.id_item_activation_devices_device_model_layout)
        val tvDeviceSnLayout: RelativeLayout? = itemView.findViewById(R.id.id_item_activation_devices_device_layout)
        val tvActivityName: TextView? = itemView.findViewById(R.id.id_item_activation_devices_activity_name)
        val time_ll: RelativeLayout? = itemView.findViewById(R.id.id_item_activation_devices_activity_time_ll)
        val timeTv: TextView? = itemView.findViewById(R.id.id_item_activation_devices_activity_time)
    }
}
