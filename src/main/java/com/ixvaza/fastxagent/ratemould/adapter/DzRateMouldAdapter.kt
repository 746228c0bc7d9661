/*
 * Lists DzRateBean templates as rows that show the model name and the dzfl text over three
 * rotating backgrounds, or a single placeholder row when the base adapter's isEmptyData is set.
 * The view type, the item count and holder creation all branch on that one flag, so the single
 * counted row always receives the empty holder. Row clicks go to the listener passed to the
 * constructor, together with the clicked position and its bean.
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
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean

class DzRateMouldAdapter(val mListener: OnRecycleItemClickListener<DzRateBean>) : BaseRecyclerAdapter<DzRateBean, RecyclerView.ViewHolder>() {



    override fun getItemViewType(position: Int): Int {
        // With empty data, every position reports the empty type, which onCreateViewHolder turns
        // into an EmptyView.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // When the data is empty, one row is kept for the placeholder; otherwise there is one row
        // per bean.
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER)
            SurchargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_dz_rate, parent, false))
        else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout,null))
        } else {
            // Any other view type falls back to the normal row holder.
            SurchargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_merchant_dz_rate, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SurchargeHolder) {
            val mould = mList[position]
            holder.titleText?.text = mould.modelname
            // A null dzfl clears the text view, so a recycled holder does not keep the amount it
            // last showed.
            holder.amoutText?.text = mould.dzfl ?: ""
            // The background cycles by position modulo 3: position 4 gives 4 % 3 = 1, so it uses
            // the second drawable, and position 6 wraps back to the first.
            when (position % 3) {
                0 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge1)
                1 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge2)
                2 ->  holder.rl?.setBackgroundResource(R.drawable.bg_merchant_surcharge3)
            }
        } else if (holder is EmptyView) {

        }
    }



    /**
     * Looks up its views once at creation; each lookup may yield null, which is why binding uses
     * safe calls.
     */
    inner class SurchargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById<TextView?>(R.id.tv_merchant_surcharge_title)
        val amoutText = itemView.findViewById<TextView?>(R.id.tv_merchant_surcharge_num)
        val rl = itemView.findViewById<RelativeLayout?>(R.id.id_merchant_surcharge_ll)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the holder is detached or pending removal; the
                // bounds check, which reads a null list as size 0, keeps a stale index from
                // reaching mList.
                val position = adapterPosition
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList[position])
                }
            }
        }

    }
}
