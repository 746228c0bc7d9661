/*
 * Lists bank cards as styled rows with a background image, a bank logo and a default marker, or
 * one empty-state row when there is no data. The item type and count follow the base adapter's
 * isEmptyData. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills card
 * rows from mList. A tap on a card row is passed to mListener with the row view, its position and
 * the card.
 */
package com.ixvaza.fastxagent.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.repository.bean.CardList

class CardListAdapterNew(val mListener: OnRecycleItemClickListener<CardList>) : BaseRecyclerAdapter<CardList, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    /**
     * With no data the count is 1, so the empty-state row can still be shown.
     */
    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty row keeps its inflated layout untouched; only card rows read from mList.
        when(holder) {
            is CardListHolder -> {
                // The background and logo come from the card's itemBg and bankIcon through Glide,
                // which shows the local default drawables while each image loads. The default-card
                // marker is visible only when isdefault is "0".
                val cardList = mList[position]
                holder.tvBankName?.text = cardList.bankName
                holder.tvAuthTime?.text = cardList.adddate
                holder.tvCardNum?.text = cardList.cardNum
                //默认结算标志的隐藏显示
                holder.ivDefaultCard?.visibility = if(cardList?.isdefault == "0") View.VISIBLE else View.GONE
                //卡背景
                Glide.with(AppContext.get()).load(cardList.itemBg).apply(RequestOptions().placeholder(R.drawable.icon_card_list_bg_default)).into(holder.bankBg)
                //logo
                Glide.with(AppContext.get()).load(cardList.bankIcon).apply(RequestOptions().placeholder(R.drawable.icon_card_list_logo_default)).into(holder.ivIcon)
            }
            is BaseRecyclerAdapter.EmptyView -> {  }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Unknown view types fall back to a card row.
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER -> CardListHolder(LayoutInflater.from(AppContext.get()).inflate(R.layout.item_card_list_new, parent, false))
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER -> EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            else -> CardListHolder(LayoutInflater.from(AppContext.get()).inflate(R.layout.item_card_list_new, parent, false))
        }
    }

    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bankBg, ivIcon and ivDefaultCard are declared non-null, so the layout must contain their
         * ids; the text views are nullable and are read with safe calls.
         */
        val bankBg: ImageView
        val ivIcon: ImageView
        val tvBankName: TextView?
        val tvBankType: TextView?
        val tvAuthTime: TextView?
        val tvCardNum: TextView?
        val ivDefaultCard: ImageView

        init {
            bankBg = itemView.findViewById(R.id.id_item_card_bank_bg)
            ivIcon = itemView.findViewById(R.id.id_item_card_bank_icon)
            tvBankName = itemView.findViewById(R.id.id_item_card_bank_name)
            tvBankType = itemView.findViewById(R.id.id_item_card_bank_type)
            tvAuthTime = itemView.findViewById(R.id.id_item_card_bank_auth_time)
            tvCardNum = itemView.findViewById(R.id.id_item_card_bank_num)
            ivDefaultCard = itemView.findViewById(R.id.id_item_card_default_settlement_card)

            // The listener is set once per holder, and the position is read at tap time, because a
            // recycled holder can be showing a different row.
            itemView.setOnClickListener {
                with(adapterPosition) {
                    // adapterPosition is -1 when the holder is not bound, and the list may have
                    // shrunk since binding, so only indexes inside mList reach the listener; with
                    // 3 cards, a position of 3 or -1 is ignored.
                    if(this >= 0 && this < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, this, mList[this])
                    }
                }
            }
        }
    }


}
