/*
 * Lists DebtHomeResult.Data entries as three-column rows showing money, type name and creation
 * date, and passes taps on a row to the listener given at construction. The inherited isEmptyData
 * flag switches the adapter to one EmptyView slot, and getItemViewType, getItemCount and
 * onCreateViewHolder all follow that flag. Each row holder sets its click listener once, when it
 * is created. It then looks up the tapped element in mList at click time, so a recycled holder
 * that is bound again needs no new listener.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DebtHomeResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class OweHomeAdapter( private val mListener: OnRecycleItemClickListener<DebtHomeResult.Data>) : BaseRecyclerAdapter<DebtHomeResult.Data, RecyclerView.ViewHolder>() {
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
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_owe_record, parent, false)
            holder = ThisViewHolder(itemView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty layout is inflated from the application context without a parent. Rows use
            // the RecyclerView's own context instead.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            holder = EmptyView(view)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_owe_record, parent, false)
            holder = ThisViewHolder(itemView)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty holders are not touched here, so they show only what the empty layout itself
        // contains.
        if (holder is ThisViewHolder) {
            val data = mList[position]
            holder.dataOne?.text = data.money
            holder.dataTwo?.text = data.typeName
            holder.dataThree?.text = data.createDate
        }
    }

    /**
     * The class is inner so the click handler can read the adapter's mList and mListener directly.
     */
    inner class ThisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dataOne: TextView?
        val dataTwo: TextView?
        val dataThree: TextView?

        init {

            dataOne = itemView.findViewById(R.id.id_data_one) as TextView?
            dataTwo = itemView.findViewById(R.id.id_data_two) as TextView?
            dataThree = itemView.findViewById(R.id.id_data_three) as TextView?

            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder's item is
                // being removed or is not yet laid out. The bounds check drops such taps and any
                // index past the end, so with 3 elements only positions 0 to 2 reach the listener.
                val position = adapterPosition
                if (position < 0 || position >= (if (mList == null) 0 else mList!!.size)) {
                    return@setOnClickListener
                }
                mListener!!.onItemClick(itemView, position, mList!![position])
            }
        }
    }
}
