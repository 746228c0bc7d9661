/*
 * Renders device beans as rows showing the machine number, terminal type with its icon,
 * activation, binding and target status, and the owning agent, and hands a tapped row's position
 * and bean to the listener from the constructor. When isEmptyData is set, getItemViewType,
 * getItemCount and onCreateViewHolder together switch to a single EmptyView placeholder row.
 * Status fields arrive as string codes, and onBindViewHolder maps each code to a label and a
 * color. The terminal type, activation and binding checks set text and color in every case, so
 * recycled rows don't keep values from an earlier bean.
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
import com.ixvaza.fastxagent.devicesmanager.repository.bean.AgentPosDevicesBean

class AgentDevicesAdapter(private val mListener: OnRecycleItemClickListener<AgentPosDevicesBean>) :
    BaseRecyclerAdapter<AgentPosDevicesBean, RecyclerView.ViewHolder>() {


    /**
     * One type is used for all positions, chosen by isEmptyData, so onCreateViewHolder builds
     * either the placeholder or device rows, never a mix.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Empty mode reports one row so the placeholder is shown; otherwise there is one row per
     * device.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder){
            val data = mList.get(position)
            holder.tvName?.run {
                this.text = data.machineNum
            }

            //终端类型
            if (data.posType == "1"){
                // posType codes 1 and 4 use the plain device icon. Code 2 and any other code,
                // including null, use the POS icon and the traditional POS label; for example "3"
                // shows as traditional POS.
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
                holder.pos_type?.text = "终端类型:MPOS"
            }else if (data.posType == "2") {
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                holder.pos_type?.text = "终端类型:传统POS"
            }else if (data.posType == "4"){
                holder.imageView?.setImageResource(R.drawable.icon_device_item_icon)
                holder.pos_type?.text = "终端类型:电签POS"
            }else {
                holder.imageView?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                holder.pos_type?.text = "终端类型:传统POS"
            }

            // Text and color come from separate checks. "1" gives the activated label and every
            // other code gives the not-activated label, but only "2" gets grey, so a code such as
            // "0" reads not activated in the highlight color.
            if (data.activate == "1"){//是否已激活。1:已激活2:未激活
                holder.tvActivationStatus?.run {
                    this.text = AppContext.get().resources.getString(R.string.text_already_activation)
                }
            }else{
                holder.tvActivationStatus?.run {
                    this.text = AppContext.get().resources.getString(R.string.text_not_activation)
                }
            }

            if (data.activate == "2"){
                holder.tvActivationStatus?.run {
                    this.setTextColor(AppContext.get().resources.getColor(R.color.color_666666))
                }
            }else{
                holder.tvActivationStatus?.run {
                    this.setTextColor(AppContext.get().resources.getColor(R.color.color_fea100))
                }
            }
            // Bind codes 0, 1 and 2 map to not bound, bound and a lock label. Any other code
            // clears the text, which also blanks a recycled row.
            holder.tvBindStatus?.run {
                this.text = when(data.isBound){
                        "0" -> AppContext.get().resources.getString(R.string.text_not_bind)
                        "1" -> AppContext.get().resources.getString(R.string.text_already_bind)
                        "2" -> AppContext.get().resources.getString(R.string.text_draw_lock)
                        else -> ""
                }
            }
            holder.tvBindStatus?.run {
                // Only "1" gets the highlight color, so the lock state "2" shares grey with not
                // bound.
                val color = if (data.isBound == "1"){//已绑定
                    AppContext.get().resources.getColor(R.color.color_fea100)
                }else{
                    AppContext.get().resources.getColor(R.color.color_666666)
                }
                this.setTextColor(color)
            }
            //所属代理商
            holder.belongs_to_agent?.run {
                this.text = "所属代理商:"+data.agentName
            }
            //是否达标0:达标 1:未达标
            if (data.achievement == "1"){
                // Here "0" means met and "1" means not met, the reverse order of the activation
                // codes. Any other code only blanks the label and sets no color.
                holder.standard_text?.run {
                    this.text = "未达标"
                }
                holder.standard_text?.run {
                    this.setTextColor(AppContext.get().resources.getColor(R.color.color_666666))
                }
            }else if (data.achievement == "0"){
                holder.standard_text?.run {
                    this.text = "已达标"
                }
                holder.standard_text?.run {
                    this.setTextColor(AppContext.get().resources.getColor(R.color.color_fea100))
                }
            }else{
                holder.standard_text?.text = ""
            }
        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无终端信息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //重写了getItemViewType这里拿到的ViewType就不再是当前的position了，而是getItemViewType方法的返回值。前提是你重写了的话。
        return if (viewType == TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false)
            MeDevicesHolder(itemView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated with the app context and no parent, so it carries no
            // RecyclerView layout params.
            val emptyView:View = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            // An unknown view type also falls back to a device row.
            val agentDetailView = LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false)
            MeDevicesHolder(agentDetailView)
        }
    }

    /**
     * Every view is nullable, and onBindViewHolder reaches each one through ?., so a layout
     * missing an id just skips that field.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val act_text: TextView? = itemView.findViewById(R.id.id_item_me_devices_act_text)
        val tvName: TextView? = itemView.findViewById(R.id.id_item_me_devices_name_text)
        val tvActivationStatus:TextView? = itemView.findViewById(R.id.id_item_me_devices_status_text)
        val tvBindStatus:TextView? = itemView.findViewById(R.id.id_item_me_devices_bind_status_text)
        val imageView:ImageView? = itemView.findViewById(R.id.id_item_me_devices_head)
        val pos_type:TextView? = itemView.findViewById(R.id.id_item_me_devices_pos_type_text)
        val standard_text:TextView? = itemView.findViewById(R.id.id_item_me_devices_standard_text)
        val belongs_to_agent:TextView? = itemView.findViewById(R.id.id_item_me_devices_belongs_to_agent_text)
        init {
            itemView.setOnClickListener {
                // The position is read when the row is tapped and checked against mList's size.
                // This drops -1 during pending layout changes and any index past the list.
                val pos = adapterPosition
                if (pos >= 0 && pos < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, pos, mList.get(pos))
                }
            }
        }
    }
}
