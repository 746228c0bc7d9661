/*
 * View contract that receives a possibly null mutable list of Wealth items.
 */
package com.ixvaza.fastxagent.wealth.view

import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

interface WealthIView {
    fun setWealthData(list:MutableList<Wealth>?)
}
