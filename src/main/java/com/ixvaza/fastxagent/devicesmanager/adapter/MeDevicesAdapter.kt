/*
 * Shows the device list as RecyclerView rows, or a single placeholder row when the base adapter
 * reports isEmptyData. Each data row shows the item's machineNum, a fixed icon and a fixed type
 * label. getItemCount and getItemViewType both read isEmptyData, so onCreateViewHolder builds
 * either MeDevicesHolder or the base EmptyView, and onBindViewHolder fills whichever holder it
 * receives. Row clicks go from the holder straight to the constructor's listener, together with
 * the row's item from mList.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean

class MeDevicesAdapter(private val mListener: OnRecycleItemClickListener<PosDevicesBean>) : BaseRecyclerAdapter<PosDevicesBean, RecyclerView.ViewHolder>(){

    /**
     * Every position gets the same type, which fits getItemCount returning 1 in the empty case,
     * where position 0 is the only one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) { TYPE_EMPTY_VIEW_HOLDER }
        else { TYPE_VIEW_HOLDER }
    }

    /**
     * The empty state still yields one row so the placeholder appears; for example, three items
     * give 3 and an empty state gives 1.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) { 1 }
        else { mList.size }
    }

    /**
     * The holder's class, not the position, picks the branch; position indexes mList only for data
     * rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder){
            val data = mList[position]
            holder.tvName?.setText(data.machineNum)
            holder.imageView?.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
            holder.pos_type?.setText("终端类型:电签POS")
       }
       else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无终端信息"
       }
    }

    /**
     * A viewType other than the two known ones falls through to a data row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_VIEW_HOLDER){
            return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
        }else if(viewType == TYPE_EMPTY_VIEW_HOLDER){
            return  BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
    }

    /**
     * Declared inner so the click listener can read the adapter's mList.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView?
        val tvActivationStatus: TextView?
        val tvBindStatus: TextView?
        val imageView: ImageView?
        val pos_type: TextView?
        val standard_text: TextView?
        val belongs_to_agent: TextView?
        val act_text: TextView?

        init {
            // findViewById returns null when the layout has no view with that id, hence the
            // nullable fields and the safe calls during binding.
            tvName = itemView.findViewById<TextView>(R.id.id_item_me_devices_name_text)
            act_text = itemView.findViewById(R.id.id_item_me_devices_act_text)
            tvActivationStatus = itemView.findViewById<TextView>(R.id.id_item_me_devices_status_text)
            tvBindStatus = itemView.findViewById(R.id.id_item_me_devices_bind_status_text)
            pos_type = itemView.findViewById(R.id.id_item_me_devices_pos_type_text)
            standard_text = itemView.findViewById(R.id.id_item_me_devices_standard_text)
            belongs_to_agent = itemView.findViewById(R.id.id_item_me_devices_belongs_to_agent_text)
            imageView = itemView.findViewById<ImageView>(R.id.id_item_me_devices_head)
            itemView.setOnClickListener {
                // adapterPosition is negative (RecyclerView.NO_POSITION) while the holder has no
                // adapter position, for example while it is being removed.
                val position = adapterPosition
                if(position < 0){
                    return@setOnClickListener
                }
                // Ignores a click that arrives after mList has shrunk; with two items left, a
                // stale position 2 is dropped.
                if (position < mList.size){
                  mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
