/*
 * Shows at most four wealth statistic rows in a RecyclerView, and picks one of four item layouts
 * for each row from that row's type field. getItemViewType turns the row type into a view-type
 * constant. onCreateViewHolder inflates the layout that matches the constant. Every holder looks
 * up all eight view ids. onBindViewHolder fills only those text views the inflated layout actually
 * has. A tap passes the row's view, position and Wealth item to the listener given to the
 * constructor.
 */
package com.ixvaza.fastxagent.wealth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

class WealthAdapter(private val mListener: OnRecycleItemClickListener<Wealth>)
    : BaseRecyclerAdapter<Wealth, WealthAdapter.WealthHolder>() {

    /**
     * View-type constants 1001 to 1004. getItemViewType returns these values and
     * onCreateViewHolder compares against them, so the two methods must keep the same set.
     */
    val TYPE_PROFIT: Int=1001
    val TYPE_MONEY_TOTAL: Int=TYPE_PROFIT+1
    val TYPE_MERCHANTS_TOTAL: Int=TYPE_PROFIT+2
    val TYPE_DEVICE:Int=TYPE_PROFIT+3

    /**
     * Caps the visible rows at four. For example, a list of six items shows only positions 0 to 3,
     * and the rest are never bound.
     */
    override fun getItemCount(): Int {
        if (mList.size>4){
            return 4
        }
        return mList.size
    }
    /**
     * Each assignment uses a safe call because a layout holds only some of the ids, and
     * findViewById gives null for the others. A field the layout lacks is simply skipped.
     */
    override fun onBindViewHolder(holder: WealthHolder, position: Int) {
        val wealth:Wealth=mList[position]
        holder.dPaidText?.text =wealth.fx
        holder.dProfitText?.text = wealth.fr
        holder.dMoneyText?.text = wealth.amount
        holder.dPosText?.text = wealth.merCount
        holder.dTurnoverText?.text = wealth.jydb
        holder.dCountText?.text = wealth.jhdb
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthHolder {
        if (viewType==TYPE_PROFIT){
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_profit_list, parent, false)
            return WealthHolder(view)
        }
        if (viewType==TYPE_MONEY_TOTAL){
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_money_total_list, parent, false)
            return WealthHolder(view)
        }
        if (viewType==TYPE_MERCHANTS_TOTAL){
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_merchants_total_list, parent, false)
            return WealthHolder(view)
        }
        if (viewType==TYPE_DEVICE){
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_device_list, parent, false)
            return WealthHolder(view)
        }
        // Any unknown viewType falls back to the profit layout.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_wealth_profit_list, parent, false)
        return WealthHolder(view)
    }
    /**
     * Maps type 0 to device, 1 to money total, 2 to merchants total and 3 to profit. Any other
     * value also gives device.
     */
    override fun getItemViewType(position: Int): Int {
        val type = getList()[position].type
        when(type){
            0->{
                return TYPE_DEVICE
            }
            1->{
                return TYPE_MONEY_TOTAL
            }
            2 ->{
                return TYPE_MERCHANTS_TOTAL
            }
            3->{
                return TYPE_PROFIT
            }
        }
        return TYPE_DEVICE
    }
    /**
     * The holder is inner so its click handler can read the adapter's mList at the moment of the
     * tap, not when the holder was created.
     */
    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView? = null
        var dPaidText: TextView? = null
        var dProfitText: TextView? = null
        var name: TextView? = null
        var dMoneyText: TextView? = null
        var dPosText: TextView? = null
        var dCountText: TextView? = null
        var dTurnoverText: TextView? = null

        init {
            icon= itemView.findViewById(R.id.id_item_wealth_icon)
            dPaidText= itemView.findViewById(R.id.id_item_wealth_profit_text)
            dProfitText= itemView.findViewById(R.id.id_item_wealth_cashback_text)
            name= itemView.findViewById(R.id.id_item_wealth_profit_name)
            dMoneyText= itemView.findViewById(R.id.id_item_wealth_money_total_text)
            dPosText= itemView.findViewById(R.id.id_item_wealth_merchants_total_text)
            dCountText= itemView.findViewById(R.id.id_item_wealth_activation_number_text)
            dTurnoverText= itemView.findViewById(R.id.id_item_wealth_pay_amount_number_text)

            itemView.setOnClickListener {
                val position: Int = adapterPosition
                // adapterPosition is -1 (NO_POSITION) while the row is being removed or rebound.
                // This range check ignores such taps and any position past the current list size.
                if (position >= 0 && position < mList?.size ?: 0) {
                    mListener.onItemClick(itemView, position, mList[position])

                }
            }

        }
    }


}
