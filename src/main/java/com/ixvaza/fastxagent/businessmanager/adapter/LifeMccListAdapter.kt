/*
 * Shows a list of LifeMccDetailBean items, one row each showing only mccName, or one placeholder
 * row with fixed text when isEmptyData is set. A tap on a row is passed, together with its item,
 * to the listener given at construction. It uses the same view-type switch, fallback and click
 * guards as FreezeManagementAdapter.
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

class LifeMccListAdapter(private val mListener: OnRecycleItemClickListener<LifeMccDetailBean>) : BaseRecyclerAdapter<LifeMccDetailBean, RecyclerView.ViewHolder>() {

    /**
     * View type and item count both depend on isEmptyData, so when it is set the list shows
     * exactly one empty row.
     */
    override fun getItemViewType(position: Int): Int = if(isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int = if(isEmptyData) 1 else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val bean = mList[position]
            holder?.tvName?.setText(bean.mccName)
        } else if (holder is EmptyView) {
            holder.emptyTextView?.setText("暂无数据")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false))
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with a null root; any
            // unrecognised view type falls back to a name row.
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false))
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView?.findViewById<TextView>(R.id.id_item_mcc_name_text)

        init {
            // Set once per holder; the position is read when the row is tapped. A tap is ignored
            // when the holder is unbound (negative position) or its position lies past the end of
            // mList.
            itemView?.setOnClickListener {view ->
                var position = adapterPosition
                if (position < 0) return@setOnClickListener
                if (position >= mList.size) return@setOnClickListener
                // Passes the row view, its position and the LifeMccDetailBean at that position.
                mListener.onItemClick(itemView!!, position, mList[position])
            }
        }
    }


}
