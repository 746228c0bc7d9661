/*
 * Shows repayment records as a list in which each row fills three text fields from a
 * RepayRecordListResult.Data item, and tapping a row hands that item to the listener passed in.
 * getItemViewType and getItemCount both switch on the base adapter's isEmptyData, so an empty list
 * becomes a single placeholder row built by onCreateViewHolder. onBindViewHolder fills only record
 * rows and leaves the placeholder with whatever its layout shows.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.RepayRecordListResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class RepayRecordAdapter(private val mListener: OnRecycleItemClickListener<RepayRecordListResult.Data>) : BaseRecyclerAdapter<RepayRecordListResult.Data, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // With no data, every position reports the empty type, which matches the count of 1
        // returned below.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_repay_record, parent, false)
            return ThisViewHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            // Any other view type falls back to a normal record row.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_repay_record, parent, false)
            return ThisViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThisViewHolder) {
            // Indexing mList by position directly holds because this holder type is only created
            // when the list is not empty.
            val data = mList[position]
            holder.dataOne?.setText(data.dataOne)
            holder.dataTwo?.setText(data.dataTwo)
            holder.dataThree?.setText(data.dataThree)
        }
    }

    inner class ThisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dataOne: TextView? = itemView.findViewById(R.id.id_data_one)
        val dataTwo: TextView? = itemView.findViewById(R.id.id_data_two)
        val dataThree: TextView? = itemView.findViewById(R.id.id_data_three)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is -1 while the holder is detached or waiting for a layout
                    // update, so this range check drops such taps instead of indexing outside
                    // mList.
                    if (adapterPosition >= 0 && adapterPosition < mList?.size?:0) {
                        mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                    }
                }
            })
        }
    }
}
