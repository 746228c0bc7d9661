/*
 * Lists devices as selectable rows, or shows one placeholder row when the base adapter reports
 * isEmptyData. Each row shows machineNum through a format string, an icon and a type label chosen
 * by posType, and a checkbox that mirrors the item's isCheck. getItemCount, getItemViewType and
 * onCreateViewHolder all agree on the empty case. The adapter only displays isCheck and never
 * changes it, so a click just reports the item and its position to the listener. Whoever toggles
 * isCheck must refresh the adapter for the checkbox to follow.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean

class SelectDevicesAdapter(private val mListener: OnRecycleItemClickListener<PosDevicesBean>) : BaseRecyclerAdapter<PosDevicesBean, RecyclerView.ViewHolder>(){
    /**
     * Same type for every position; in the empty state position 0 is the only one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) { TYPE_EMPTY_VIEW_HOLDER }
        else { TYPE_VIEW_HOLDER }
    }

    /**
     * For example, five items give 5, and an empty state gives 1 for the placeholder row.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) { 1 }
        else { mList.size }
    }

    /**
     * The holder's class picks the branch; position indexes mList only when a data holder arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDevicesHolder){
            val data = mList[position]
            holder.tvSn?.text = AppContext.get().getString(R.string.text_device_num_set, data.machineNum)
            // posType is compared as a string. "2" and "0" get the same icon and label, and any
            // other value, null included, takes the last branch. Every case sets both the icon and
            // the label, so a recycled holder keeps nothing from its previous item.
            if (data.posType=="1"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
                holder.act_name?.text = AppContext.get().getString(R.string.text_device_type_set, "MPOS")
            }
            else if (data.posType=="2"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                holder.act_name?.text =  AppContext.get().getString(R.string.text_device_type_set, "传统POS")
            }else if (data.posType=="0"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                holder.act_name?.text =  AppContext.get().getString(R.string.text_device_type_set, "传统POS")
            }
            else{
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
                holder.act_name?.text =  AppContext.get().getString(R.string.text_device_type_set, "电签POS")
            }
            // Set on every bind because holders are reused across items.
            holder.mCheckBox?.isChecked = data.isCheck
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无终端信息"
        }
    }

    /**
     * Unknown view types fall back to a data row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_VIEW_HOLDER){
            return  SelectDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_devices, parent, false))
        }else if (viewType == TYPE_EMPTY_VIEW_HOLDER){
            return  BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return  SelectDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_devices, parent, false))
    }

    inner class  SelectDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val tvSn: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_device_sn_text)
        val mCheckBox: CheckBox? = itemView.findViewById<CheckBox>(R.id.id_item_unbound_device_checkbox)
        val imageView: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_unbound_device_head)
        val act_name: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_act_name)
        init {
            // The position is read when the click happens rather than captured at bind, so a moved
            // row reports its current item.
            itemView.setOnClickListener { view ->
                val mPosition = adapterPosition
                // A negative value means the holder currently has no adapter position, for example
                // during removal.
                if(mPosition<0) {
                    return@setOnClickListener
                }
                // Skips a click whose position lies beyond a list that has since shrunk, which
                // avoids indexing out of range.
                if(mPosition < mList.size){
                    mListener.onItemClick(itemView, mPosition, mList[mPosition])
                }
            }
        }
    }
}
