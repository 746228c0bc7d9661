/*
 * Shows OweRecordListResult.Data entries as three text columns and reports row taps, with the
 * row's position and element, to the listener passed in. An inherited empty flag from
 * BaseRecyclerAdapter replaces the whole list with one EmptyView. View type, item count and holder
 * creation all decide by that same flag, so they cannot disagree. The row holder wires its click
 * listener once, at creation, and reads the current element from mList only when a tap arrives.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OweRecordListResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class OweRecordAdapter( private val mListener: OnRecycleItemClickListener<OweRecordListResult.Data>) : BaseRecyclerAdapter<OweRecordListResult.Data, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        if (isEmptyData) {
            return 1
        }
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_VIEW_HOLDER) {
            // This uses the same row layout and view IDs as OweHomeAdapter, so both adapters need
            // id_data_one to id_data_three in item_owe_record.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_owe_record, parent, false)
            holder = ThisViewHolder(itemView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            holder = EmptyView(view)
        } else {
            // The fallback for unexpected view types is the normal row.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_owe_record, parent, false)
            holder = ThisViewHolder(itemView)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThisViewHolder) {
            val data = mList[position]
            // The data's dataOne to dataThree fields map one-to-one onto the text views of the
            // same name.
            holder.dataOne?.text = data.dataOne
            holder.dataTwo?.text = data.dataTwo
            holder.dataThree?.text = data.dataThree
        }
    }

    inner class ThisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dataOne: TextView?
        val dataTwo: TextView?
        val dataThree: TextView?

        init {

            // Casting to the nullable TextView? lets a missing ID yield null rather than throw.
            // The ?. calls in onBindViewHolder then skip that column.
            dataOne = itemView.findViewById(R.id.id_data_one) as TextView?
            dataTwo = itemView.findViewById(R.id.id_data_two) as TextView?
            dataThree = itemView.findViewById(R.id.id_data_three) as TextView?

            itemView.setOnClickListener {
                // Taps arriving while the holder has no valid position, such as -1, or after the
                // list has shrunk, are ignored. For a two-element list, a stale position of 2
                // returns early.
                val position = adapterPosition
                if (position < 0 || position >= (if (mList == null) 0 else mList!!.size)) {
                    return@setOnClickListener
                }
                mListener!!.onItemClick(itemView, position, mList!![position])
            }
        }
    }
}
