/*
 * Shows one CheckBox per AgentRateCheckBoxBean, labelled with zcName. The model's isChecked field
 * is the source of truth: binding copies it onto the box, and a tap copies the box's new state
 * back before notifying the optional listener. The listener receives only the position and the new
 * state.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentRateCheckBoxBean
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

/**
 * One check button per private policy; a tap flips isChecked and tells the listener the position.
 */
class RateCheckButtonAdapter(private val mListener: RateCheckButtonChangeListener?) : BaseRecyclerAdapter<AgentRateCheckBoxBean, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = TYPE_VIEW_HOLDER

    /**
     * There is no placeholder row, so an empty list gives zero rows.
     */
    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CheckHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_check_button, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckHolder) {
            val data = mList[position]
            holder.checkBox?.text = data.zcName
            // Setting isChecked on every bind keeps a recycled box from showing the previous row's
            // state. Changing it in code does not call the click listener below.
            holder.checkBox?.isChecked = data.isChecked
        }
    }

    inner class CheckHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox? = itemView.findViewById(R.id.item_rate_check_button_cb)

        init {
            // A CheckBox toggles itself before its click listener runs, so isChecked here is
            // already the new state. It is stored in the model before the listener is called.
            // Example: tapping the unchecked box at position 1 sets data.isChecked to true, then
            // calls changeRateList(1, true).
            checkBox?.setOnClickListener {
                val position = adapterPosition
                // Ignores taps while the position is -1 or after the list has shrunk since
                // binding.
                if (position in 0 until mList.size) {
                    val data = mList[position]
                    data.isChecked = checkBox.isChecked
                    mListener?.changeRateList(position, data.isChecked)
                }
            }
        }
    }

    interface RateCheckButtonChangeListener {
        fun changeRateList(position: Int, isChecked: Boolean)
    }
}
