package com.ixvaza.fastxagent.wealth.repository.bean.response

import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

import java.io.Serializable

class WealthResult:Serializable {

    /**
     * Holds the same Wealth list shape as StatisticsResult.
     */
    var getDataList:MutableList<Wealth?>? = null
}
