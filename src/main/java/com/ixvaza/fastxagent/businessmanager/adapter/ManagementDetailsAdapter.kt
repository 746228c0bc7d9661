/*
 * Lists key/value pairs from ManagementDetailsBean items as rows, or a single placeholder row when
 * the base class reports isEmptyData. The count and the view type both follow isEmptyData, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder writes the key and value, then
 * chooses the value's text color from the key. Row taps call the constructor's listener with the
 * position and its bean.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.ManagementDetailsBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class ManagementDetailsAdapter(
        private val mListener: OnRecycleItemClickListener<ManagementDetailsBean>
):BaseRecyclerAdapter<ManagementDetailsBean, RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
        // When empty, one slot is reported so the placeholder row can show.
        return  if (isEmptyData) 1 else mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData){
            TYPE_EMPTY_VIEW_HOLDER
        }else{
            TYPE_VIEW_HOLDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          return  when(viewType){
              TYPE_VIEW_HOLDER ->{
                  val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_management_details, parent, false)
                  SelectDataHolder(inflate)
              }
              TYPE_EMPTY_VIEW_HOLDER ->{
                  // Inflated without a parent, so the RecyclerView supplies default layout params
                  // instead of those on the layout root.
                  EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout,null))
              }
              else ->{
                  val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_management_details, parent, false)
                  SelectDataHolder(inflate)
              }
          }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SelectDataHolder ->{
                val bean = mList[position]
                 holder.key?.text = bean.key
                 holder.value?.text = bean.value
                 // The color is reset to the one captured when the holder was created before any
                 // override, because holders are recycled. A row that was red for one of the keys
                 // below would otherwise stay red when it is rebound to another key.
                 holder.value?.setTextColor(holder.defaultValueColors)

                // Five exact key labels turn the value red. Matching uses whole-string equality,
                // so a label with extra spaces or different wording keeps the default color.
                if (bean.key == "所属代理商编号"){
                    // Context.getColor needs API level 23 or higher.
                    holder.value?.setTextColor(AppContext.get().getColor(R.color.color_red))
                }
                if (bean.key == "剩余冻结金额"){
                    holder.value?.setTextColor(AppContext.get().getColor(R.color.color_red))
                }
                if (bean.key == "冻结金额"){
                    holder.value?.setTextColor(AppContext.get().getColor(R.color.color_red))
                }
                if (bean.key == "欠款编号"){
                    holder.value?.setTextColor(AppContext.get().getColor(R.color.color_red))
                }
                if (bean.key == "欠款金额"){
                    holder.value?.setTextColor(AppContext.get().getColor(R.color.color_red))
                }
            }
            is EmptyView ->{
                holder.emptyTextView.text = "暂无记录"
            }
        }
    }
    inner class SelectDataHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val key:TextView? = itemView.findViewById(R.id.id_item_management_details_key)
        val value:TextView? = itemView.findViewById(R.id.id_item_management_details_value)
        /**
         * Captured once from the freshly inflated layout, before any binding recolors it, so it
         * holds the layout's own color list; it is null if the value view is missing.
         */
        val defaultValueColors = value?.textColors
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // The position is read at tap time; the range check skips taps while the holder
                // has no position (-1).
                if (position in 0 until (mList?.size ?: 0) && mListener != null){
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }
    }
}
