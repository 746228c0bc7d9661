/*
 * Renders WalletTypeBean choices as single text rows, coloring checked ones with the selected
 * color and the rest black, and reports row taps to the listener passed in. It has no empty-state
 * row: the item count is exactly mList's size, and every view type yields the same holder. Which
 * beans are checked is read at bind time and never changed here, so callers must update checked
 * and then refresh the adapter.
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
import com.ixvaza.fastxagent.mine.repository.bean.WalletTypeBean

class WalletTypeAdapter(private val mListener: OnRecycleItemClickListener<WalletTypeBean>) : BaseRecyclerAdapter<WalletTypeBean, RecyclerView.ViewHolder>() {
    /**
     * mList must be assigned before the RecyclerView first asks for the count, because of the !!
     * dereference.
     */
    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AgentManagerHolder -> {
                val bean = mList!![position]
                holder.checkTxt?.setText(bean.typeName)
                // Both branches set a color so a recycled row never keeps the previous item's
                // selected color.
                if (bean.checked) {
                    holder.checkTxt?.setTextColor(AppContext.get().getResources().getColor(R.color.loanSelected))
                } else {
                    holder.checkTxt?.setTextColor(AppContext.get().getResources().getColor(R.color.color_black))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_account_screen, parent, false)
        return AgentManagerHolder(itemView)
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkTxt: TextView?

        init {
            checkTxt = itemView.findViewById(R.id.tv_type_result)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val adapterPosition = adapterPosition
                    // The bounds check rejects taps that arrive with NO_POSITION (-1) or after the
                    // list has shrunk below the row's position, so mList is never indexed out of
                    // range.
                    if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                        if (mListener != null) {
                            mListener.onItemClick(itemView, adapterPosition, mList!![adapterPosition])
                        }
                    }
                }
            })
        }
    }

}
