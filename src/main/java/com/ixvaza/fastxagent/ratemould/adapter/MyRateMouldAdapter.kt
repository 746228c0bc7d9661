/*
 * Turns the inherited mList of AgentRateBean into RecyclerView rows, or into one placeholder row
 * when the base adapter reports isEmptyData. getItemCount and getItemViewType both key off that
 * same flag, so the empty case yields exactly one row of the empty type, and onBindViewHolder
 * fills its fixed text. Each rate row shows the template name and its fj and dz names, and marks
 * whether the template is the default. Only the row's button is wired to the listener; a tap
 * elsewhere on the row does nothing.
 */
package com.ixvaza.fastxagent.ratemould.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.repository.bean.AgentRateBean

/**
 * The agent's rate templates. The default button reports its own view, so the listener can tell it
 * from a row tap.
 */
class MyRateMouldAdapter(private val mListener: OnRecycleItemClickListener<AgentRateBean>) : BaseRecyclerAdapter<AgentRateBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // Empty data still counts as one item so the empty holder has a slot; otherwise the count
        // is the list size.
        return if (isEmptyData) 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        } else {
            RateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_rate_mould, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RateHolder) {
            val bean = mList[position]
            holder.nameText.text = bean.arName
            holder.fjText.text = bean.fjArName
            holder.dzText.text = bean.dzArName
            // isdefault of 1 marks the default template: the badge shows and the button offers to
            // remove it as default. Any other value hides the badge and offers set-default.
            holder.defaultText.visibility = if (bean.isdefault == 1) View.VISIBLE else View.GONE
            holder.setButton.setText(if (bean.isdefault == 1) R.string.text_del_default_rate else R.string.text_set_default_rate)
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无费率模板"
        }
    }

    inner class RateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.id_item_my_rate_name)
        val defaultText = itemView.findViewById<TextView>(R.id.id_item_my_rate_default)
        val fjText = itemView.findViewById<TextView>(R.id.id_item_my_rate_fj)
        val dzText = itemView.findViewById<TextView>(R.id.id_item_my_rate_dz)
        val setButton = itemView.findViewById<TextView>(R.id.id_item_my_rate_set_default)

        init {
            setButton.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or laid out, so
                // the range check keeps mList[position] from throwing.
                val position = adapterPosition
                if (position >= 0 && position < mList.size) {
                    mListener.onItemClick(setButton, position, mList[position])
                }
            }
        }
    }
}
