/*
 * Shows devices as rows, or one placeholder row when the base adapter reports isEmptyData. Each
 * row shows machineNum, manuName, model, actName, an icon chosen by posType and a checkbox that
 * mirrors isCheck. onCreateViewHolder picks the holder from the view type, onBindViewHolder fills
 * it from mList, and the holder forwards each click with the current item to the constructor's
 * listener. isCheck is only displayed here, so changing it elsewhere needs an adapter refresh
 * before the checkbox changes.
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

class UnboundDevicesAdapter(private val mListener: OnRecycleItemClickListener<PosDevicesBean>): BaseRecyclerAdapter<PosDevicesBean, RecyclerView.ViewHolder>() {

    /**
     * Same type for each position; in the empty state position 0 is the only one.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) { TYPE_EMPTY_VIEW_HOLDER }
        else { TYPE_VIEW_HOLDER }
    }

    /**
     * Three items give 3, and an empty state gives 1 so that the placeholder is drawn.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) { 1 }
        else { mList.size }
    }

    /**
     * SelectDevicesHolder here is this adapter's own inner class, separate from the one with the
     * same name in SelectDevicesAdapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectDevicesHolder){
            val data = mList[position]
            holder.tvSn?.text = data.machineNum
            // A null manuName or model is replaced by a fixed text as the format argument, so the
            // string resource always gets a value.
            holder.tvFirmType?.text = AppContext.get().getString(R.string.text_unbound_device_firm , data.manuName ?: "未知")
            holder.tvModelType?.text =  AppContext.get().getString(R.string.text_unbound_device_model, data.model ?: "未知")
            // Both branches set act_name, so a recycled row never keeps the previous item's
            // activity text.
            if (data.actName!=null) {
                holder.act_name?.text = "活动名称:${data.actName}"
            }
            else{
                holder.act_name?.text = "活动名称:暂无"
            }
            // posType is compared as a string. "2" and "0" share an icon, and every other value,
            // null included, takes the else branch. Only the icon changes here; this adapter shows
            // no type label.
            if (data.posType=="1"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
            }
            else if (data.posType=="2"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
            }else if (data.posType=="0"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
            }
            else{
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
            }
            // Re-applied on every bind because holders are reused.
            holder.mCheckBox?.isChecked = data.isCheck
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无终端信息"
        }
    }

    /**
     * Any unrecognized view type falls back to a data row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_VIEW_HOLDER){
            return  SelectDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false))
        }else if (viewType == TYPE_EMPTY_VIEW_HOLDER){
            return  BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }
        return  SelectDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false))
    }

    /**
     * Declared inner so the click handler can reach this adapter's mList.
     */
    inner class  SelectDevicesHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val tvSn: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_device_sn_text)
        val tvDepositType: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_device_deposit_type_text)
        val tvFirmType: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_device_firm_text)
        val tvModelType: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_device_model_text)
        val mCheckBox: CheckBox? = itemView.findViewById<CheckBox>(R.id.id_item_unbound_device_checkbox)

        val imageView: ImageView? = itemView.findViewById<ImageView>(R.id.id_item_unbound_device_head)
        val act_name: TextView? = itemView.findViewById<TextView>(R.id.id_item_unbound_act_name)
        init {
            itemView.setOnClickListener { view ->
                val mPosition = adapterPosition
                // Negative while the holder has no adapter position, such as in the middle of a
                // removal.
                if(mPosition<0) {
                    return@setOnClickListener
                }
                // A stale position at or past the end of the current list is dropped instead of
                // indexing out of range.
                if(mPosition < mList.size){
                    mListener.onItemClick(itemView, mPosition, mList[mPosition])
                }
            }
        }
    }
}
