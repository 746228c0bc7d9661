/*
 * Shows agent repayment records in a RecyclerView, with agent name, amount, end time and revoke
 * state on each row, plus an optional radio icon. The payerType flag decides whether the icon can
 * appear at all, while each record's isValid, isRevoke and checked fields decide its visibility
 * and image. Row taps go to the supplied listener with the position and record. The adapter never
 * changes checked itself, so callers must update the data and rebind to move the icon.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentMoneyListResult
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class AgentMoneyAdapter(val mListener: OnRecycleItemClickListener<AgentMoneyListResult.Data>): BaseRecyclerAdapter<AgentMoneyListResult.Data, RecyclerView.ViewHolder>() {
    /**
     * Only "0" hides the radio. Every other value, including the default "1", lets each record
     * decide. A new value shows up only when rows are next bound.
     */
    private var payerType: String = "1"     //0     不能点击      1-可以点击
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return AgentMoneyHolder(view)
    }

    fun setPayerType(payerType: String) {
        this.payerType = payerType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentMoneyHolder) {
            val data = mList!![position]
            holder.tvAgent?.text = data.agentName
            holder.tvMoney?.text = data.mentAmount
            holder.tvDate?.text = data.endTime
            // Only "1" reads as not revoked. Any other value, null included, shows as revoked.
            holder.tvType?.text = if ("1" == data.isRevoke) "未撤销" else "已撤销"
            if ("0" == payerType) {
                holder.mRadio?.visibility = View.GONE
            } else {
                // INVISIBLE keeps the icon's space, unlike GONE above. For example, isValid "0"
                // with isRevoke "1" shows the icon, while isValid "1" hides it.
                holder.mRadio?.visibility = if ("1" != data.isValid && "2" != data.isRevoke) View.VISIBLE else View.INVISIBLE
                holder.mRadio?.setImageResource(if (data.checked) R.drawable.icon_radio_repay_checked else R.drawable.icon_radio_repay_unchecked)
            }
        }
    }

    inner class AgentMoneyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAgent = itemView.findViewById(R.id.tv_repay_agent) as TextView?
        val tvMoney = itemView.findViewById(R.id.tv_money) as TextView?
        val tvDate = itemView.findViewById(R.id.tv_date) as TextView?
        val tvType = itemView.findViewById(R.id.tv_repayment_type) as TextView?
        val mRadio = itemView.findViewById(R.id.id_revoke_checkbox) as ImageView?

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is negative once the holder no longer maps to an item, so stale
                // taps are dropped.
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList!![position])
                }
            }
        }
    }
}
