/*
 * Lists cashback summaries (date, device count and total amount) in a RecyclerView, with a single
 * placeholder row when isEmptyData is set. The constructor's type value picks the caption prefix
 * for every row. Taps on a row are forwarded to the supplied listener with the row's position and
 * data item. onCreateViewHolder maps the view type to a CardListHolder or an EmptyView, and
 * onBindViewHolder fills only CardListHolder rows.
 */
package com.ixvaza.fastxagent.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult

class ProfitRevertAdapter(private val mListener: OnRecycleItemClickListener<ProfitRevertListResult.Data>, private val type: Int) : BaseRecyclerAdapter<ProfitRevertListResult.Data, RecyclerView.ViewHolder>() {


    /**
     * This must agree with getItemCount: an empty list still reports one row, of type
     * TYPE_EMPTY_VIEW_HOLDER.
     */
    override fun getItemViewType(position: Int): Int = if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList!!.size
    }

    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTime = itemView.findViewById<TextView>(R.id.id_item_active_time)
        val tvNum = itemView.findViewById<TextView>(R.id.id_item_active_revert_num)
        val tvMoney = itemView.findViewById<TextView>(R.id.id_item_active_revert_money)
        val tvTimeTxt = itemView.findViewById<TextView>(R.id.id_item_active_time_txt)
        val tvNumTxt = itemView.findViewById<TextView>(R.id.id_item_active_revert_num_txt)
        val tvMoneyTxt = itemView.findViewById<TextView>(R.id.id_item_active_revert_money_txt)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition is -1 when the holder has no current adapter position. The
                    // upper bound catches a list that has shrunk since binding. Clicks outside
                    // either limit are ignored instead of indexing mList.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList!![position])
                    }
                }
            })
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is CardListHolder -> {

                val data = mList!![position]

                holder.tvTime?.text = data.date
                // counts gets the unit 台 appended, so 5 shows as 5台.
                holder.tvNum?.text = "${data.counts}台"
                holder.tvMoney?.text = data.money
                // This local type shadows the constructor's type. A value of 0 gives the prefix 激活
                // and any other value gives 达标, so with 0 the captions below read 激活时间, 激活返现总台数
                // and 激活返现总金额.
                val type = if (type == 0) "激活" else "达标"

                holder.tvTimeTxt?.text = type + "时间"
                holder.tvNumTxt?.text = type + "返现总台数"
                holder.tvMoneyTxt?.text = type + "返现总金额"

            }

            is EmptyView -> {
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            TYPE_VIEW_HOLDER -> {

                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_revert_list, parent, false)

                return CardListHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // Inflated with no parent, so its root's layout_* attributes are not applied.
                // Binding leaves it unchanged, so it shows its layout's own content.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)

                return EmptyView(view)
            }
            else -> {

                // Any unknown view type falls back to the normal row layout.
                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_revert_list, parent, false)

                return CardListHolder(view)
            }


        }
    }
}
