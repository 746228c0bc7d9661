package com.ixvaza.fastxagent.wealth.repository.bean.response

import com.ixvaza.fastxagent.wealth.repository.bean.Wealth

import java.io.Serializable

class WealthResult:Serializable {

    /**
     * Holds a Wealth list like StatisticsResult's.
     */
    var getDataList:MutableList<Wealth?>? = null
}
