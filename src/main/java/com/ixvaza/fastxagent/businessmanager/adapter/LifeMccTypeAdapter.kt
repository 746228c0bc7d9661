/*
 * Shows a list of LifeMccDetailBean items in a RecyclerView, one row per item showing its mccName,
 * or a single placeholder row when the base class reports isEmptyData. getItemCount and
 * getItemViewType both branch on isEmptyData, onCreateViewHolder picks the holder from that view
 * type, and onBindViewHolder fills whichever holder it gets. Taps on a row go to the listener
 * passed in the constructor, along with that row's bean.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class LifeMccTypeAdapter(
        private val mListener:OnRecycleItemClickListener<LifeMccDetailBean>
):BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the whole list is either all placeholder or all
        // item rows; the run blocks only return the constant.
        return if (isEmptyData){//决定元素的布局使用哪种类型
            run { TYPE_EMPTY_VIEW_HOLDER }
        }else{
            run { TYPE_VIEW_HOLDER }
        }
    }

    override fun getItemCount(): Int {  //决定元素个数
        // When empty, one slot is kept so the placeholder row has a position to draw in; otherwise
        // there is one row per bean.
        return  if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MeDevicesHolder ->{
                val bean = mList[position]
                 holder.tvName?.text = bean.mccName
            }
            is EmptyView ->{
                holder.emptyTextView.text = "暂无数据"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {  //创建ViewHolder并返回
        return when(viewType){
            TYPE_VIEW_HOLDER ->{
                 val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false)
                MeDevicesHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER ->{
                // Inflated with no parent, so layout_ attributes on the layout's root are not
                // applied and the RecyclerView gives the view its default layout params.
                val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(emptyView)
            }
            else ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false)
                MeDevicesHolder(view)
            }
        }
    }
    inner class MeDevicesHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvName:TextView? = itemView.findViewById(R.id.id_item_mcc_name_text)
        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created,
                // because recycled holders move between positions. The range check drops taps
                // while the holder has no position (-1), such as during a pending update.
                val position = adapterPosition
                if (position in 0 until (mList?.size ?: 0)){
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
