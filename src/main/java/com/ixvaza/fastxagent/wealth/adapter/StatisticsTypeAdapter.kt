/*
 * Shows each Wealth record's type name and amount next to a colored marker, cycling through three
 * color resources by row position. The holder finds the marker and two TextViews once and calls
 * mutate() on the marker's background. Binding then recolors that background as a GradientDrawable
 * and fills the text from mList. Because the color depends only on position, a recycled holder
 * takes the color of whatever position it is rebound to.
 */
package com.ixvaza.fastxagent.wealth.adapter

import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

class StatisticsTypeAdapter : BaseRecyclerAdapter<Wealth, StatisticsTypeAdapter.WealthHolder>() {
    override fun onBindViewHolder(holder: WealthHolder, position: Int) {
        val wealth = mList[position]
        // Rows cycle through three colors: position 4 gives 4 % 3 = 1, so it gets color_ffa56c, as
        // positions 1 and 7 do.
        when (position % 3) {
            0 -> {
                // The cast to GradientDrawable is what gives access to setColor, which replaces
                // the fill of the marker's shape.
                val drawable: GradientDrawable = holder.colorView?.background as GradientDrawable
                drawable.setColor(AppContext.get().resources.getColor(R.color.color_3fc7bc))
            }
            1 -> {
                val drawable: GradientDrawable = holder.colorView?.background as GradientDrawable
                drawable.setColor(AppContext.get().resources.getColor(R.color.color_ffa56c))
            }
            2 -> {
                val drawable: GradientDrawable = holder.colorView?.background as GradientDrawable
                drawable.setColor(AppContext.get().resources.getColor(R.color.color_7265e3))
            }
        }
        holder.typeNameTv?.text = wealth.typeName
        holder.amountTv?.text = wealth.amount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statistics_type_color, parent, false)
        return WealthHolder(view)
    }

    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var colorView: View? = null
        var typeNameTv: TextView? = null
        var amountTv: TextView? = null

        init {
            colorView = itemView.findViewById(R.id.id_type_color_item)
            // mutate() gives this row's background its own drawable state, so the setColor calls
            // in onBindViewHolder change only this marker and not other views built from the same
            // drawable resource. It runs here, before any binding recolors the drawable.
            colorView?.background?.mutate()
            typeNameTv = itemView.findViewById(R.id.id_type_name_item)
            amountTv = itemView.findViewById(R.id.id_big_dq_pos_money_item)
        }
    }
}
