/*
 * Serializable getWealth response whose nullable list holds the Wealth statistics rows.
 */
package com.ixvaza.fastxagent.wealth.repository.bean.response

import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

import java.io.Serializable

class StatisticsResult : Serializable {
    /**
     * The list may be null.
     */
    var getDataList:MutableList<Wealth>? = null
}
