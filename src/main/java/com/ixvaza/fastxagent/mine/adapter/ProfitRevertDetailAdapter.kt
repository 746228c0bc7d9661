/*
 * Shows profit-revert detail rows in a RecyclerView, one card per ProfitRevertDetailResult.Data,
 * or a single empty-state row when the base adapter reports isEmptyData. getItemViewType and
 * getItemCount both branch on that same flag, so onCreateViewHolder builds either a CardListHolder
 * or an EmptyView, and onBindViewHolder fills only the card case from mList. The constructor's
 * type chooses which of two fixed labels every card shows.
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
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult

class ProfitRevertDetailAdapter(private val type: Int) : BaseRecyclerAdapter<ProfitRevertDetailResult.Data, RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * Reports exactly one row when empty so the empty-state holder gets shown; otherwise one row
     * per list element. mList is dereferenced with !!, so it must be non-null whenever isEmptyData
     * is false.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardListHolder -> {
                var data = mList!!.get(position)
                // A type of 0 selects the first fixed label; any other value selects the second.
                if (type == 0) {
                    holder.tvType?.text = "激活"
                } else {
                    holder.tvType?.text = "达标"
                }
                // The serial number is passed as an argument to a formatted string resource, so
                // its surrounding text and spacing come from R.string.text_sn_num_space_set.
                holder.tvNum?.text = AppContext.get().getString(R.string.text_sn_num_space_set, data.sn)
                holder.tvMoney?.text = data.money
                holder.tvDayType?.text = data.recurrenceCycle
                holder.tvSubAgentNum?.text = data.xagentNum
                holder.tvSubAgentName?.text = data.xagentName
                holder.tvDeviceAgentNum?.text = data.agentNum
                holder.tvDeviceAgentName?.text = data.agentName
            }
            is EmptyView -> {

            }
        }
    }

    /**
     * Any view type other than the empty one falls back to the card layout. Cards inflate against
     * parent with attachToRoot false so they get RecyclerView layout params without being added
     * twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_revert_detail, parent, false)
                CardListHolder(inflate)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> {
                val inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_revert_detail, parent, false)
                CardListHolder(inflate)
            }
        }
    }

    /**
     * Looks up the eight TextViews once per holder; each is nullable and binding uses ?., so an id
     * missing from the layout just leaves that field unset.
     */
    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNum: TextView?
        val tvMoney: TextView?
        val tvType: TextView?
        val tvDayType: TextView?
        val tvSubAgentNum: TextView?
        val tvSubAgentName: TextView?
        val tvDeviceAgentNum: TextView?
        val tvDeviceAgentName: TextView?

        init {
            tvNum = itemView.findViewById(R.id.id_item_sn_num)
            tvMoney = itemView.findViewById(R.id.id_item_money)
            tvType = itemView.findViewById(R.id.id_item_revert_type)
            tvDayType = itemView.findViewById(R.id.id_item_day_type)
            tvSubAgentNum = itemView.findViewById(R.id.id_item_sub_agent_num)
            tvSubAgentName = itemView.findViewById(R.id.id_item_sub_agent_name)
            tvDeviceAgentNum = itemView.findViewById(R.id.id_item_device_agent_num)
            tvDeviceAgentName = itemView.findViewById(R.id.id_item_device_agent_name)
        }
    }
}
