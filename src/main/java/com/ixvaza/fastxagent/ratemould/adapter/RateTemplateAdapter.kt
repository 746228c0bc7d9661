/*
 * Shows a list of RateTemplate items in a RecyclerView, or a single placeholder row when the base
 * adapter reports isEmptyData. getItemCount and getItemViewType both check that flag, so the row
 * count and the view type stay in step: one empty row, or one RateHolder row for each entry in
 * mList. Each RateHolder fills its text views from one template and passes clicks, with the
 * clicked position and item, to the listener given to the constructor.
 */
package com.ixvaza.fastxagent.ratemould.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.ratemould.repository.bean.RateTemplate

class RateTemplateAdapter(private val mListener: OnRecycleItemClickListener<RateTemplate>) : BaseRecyclerAdapter<RateTemplate, RecyclerView.ViewHolder>() {

    /**
     * Every position gets the same type, because the empty state applies to the whole list rather
     * than to single rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isEmptyData -> TYPE_EMPTY_VIEW_HOLDER
            else -> TYPE_VIEW_HOLDER
        }
    }

    /**
     * When isEmptyData is set the count is 1 even though mList has no entry to bind, so the empty
     * row must never index mList.
     */
    override fun getItemCount(): Int {
        return when {
            isEmptyData -> 1
            else -> mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == TYPE_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_merchant_rate_template, parent, false)
                return RateHolder(view)
            }
            // The view is inflated with a null parent, so layout params declared on the layout's
            // root are not applied to it.
            viewType == TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_rate, parent, false)
                return RateHolder(view)
            }
        }
    }

    /**
     * The branch is chosen by the holder's class rather than by position, which keeps the
     * placeholder row from reading mList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RateHolder -> {
                val template = mList[position]
                holder.titleText.text = template.modelname
                holder.creditText.text = template.dlfl
                holder.debitText.text = template.jjfl
                holder.cloudPayText.text = template.ysffl
                // The 元 unit is appended to jjfd, fjfl and dzfl, while dlfl, jjfl and ysffl are
                // shown exactly as given.
                holder.debitTopMaxText.text = template.jjfd + "元"
                holder.fjRateText.text = template.fjfl + "元"
                holder.dzRateText.text = template.dzfl + "元"
            }
            is BaseRecyclerAdapter.EmptyView -> {
                val emptyTextView = holder.emptyTextView
                emptyTextView.text = "暂无信息"
                holder.emptyView.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * The class is inner so the click handler can read the adapter's mList and mListener.
     */
    inner class RateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleText = itemView.findViewById(R.id.id_item_merchant_rate_title) as TextView

        val creditText = itemView.findViewById(R.id.id_item_merchant_rate_credit) as TextView

        val debitText = itemView.findViewById(R.id.id_item_merchant_rate_debit) as TextView

        val cloudPayText = itemView.findViewById(R.id.id_item_merchant_rate_cloud_pay) as TextView

        val debitTopMaxText = itemView.findViewById(R.id.id_item_merchant_rate_debit_top_max) as TextView

        val fjRateText = itemView.findViewById(R.id.id_item_merchant_fj_rate) as TextView

        val dzRateText = itemView.findViewById(R.id.id_item_merchant_dz_rate) as TextView

        init {
            itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // adapterPosition can be -1 while the item is being removed, and the list may
                    // have shrunk since binding, so the index is range-checked before mList is
                    // read.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })

        }

    }

}
