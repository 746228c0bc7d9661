/*
 * Lists FeeRateMould templates as rows that show the model name and the fjfl amount, formatted
 * through a string resource, over three rotating backgrounds, or a single placeholder row when the
 * base adapter's isEmptyData is set. The view type, the item count and holder creation all read
 * that same flag, so the one counted row always gets the empty holder. Clicking a row hands its
 * position and mould to the listener passed to the constructor.
 */
package com.ixvaza.fastxagent.ratemould.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould

class FeeRateMouldAdapter(val mListener: OnRecycleItemClickListener<FeeRateMould>) : BaseRecyclerAdapter<FeeRateMould, RecyclerView.ViewHolder>() {



    override fun getItemViewType(position: Int): Int {
        // Every position maps to the empty type while the data is empty, and onCreateViewHolder
        // then builds an EmptyView for it.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row for the placeholder; otherwise the count equals the
        // list size.
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER)
            SurchargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_surcharge, parent, false))
        else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout,null))
        } else {
            // Unrecognised view types fall back to the normal row holder.
            SurchargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_surcharge, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SurchargeHolder) {
            val mould = mList[position]
            holder.titleText?.text = mould.modelname
            // fjfl is passed as the format argument of text_amount_formt, resolved through the
            // application context.
            holder.amoutText?.text = AppContext.get().getString(R.string.text_amount_formt, mould.fjfl)
            // The background repeats every three rows: position 5 gives 5 % 3 = 2, so it uses the
            // third drawable.
            when (position % 3) {
                0 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge1)
                1 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge2)
                2 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge3)
            }
        } else if (holder is EmptyView) {

        }
    }



    /**
     * Resolves its views once when created; each may be null, hence the safe calls in binding.
     */
    inner class SurchargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById<TextView?>(R.id.tv_merchant_surcharge_title)
        val amoutText = itemView.findViewById<TextView?>(R.id.tv_merchant_surcharge_num)
        val rl = itemView.findViewById<RelativeLayout?>(R.id.id_merchant_surcharge_ll)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be -1 for a detached or removed holder; the check, which
                // treats a null list as size 0, stops an out-of-range index from reaching mList.
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }

    }
}
