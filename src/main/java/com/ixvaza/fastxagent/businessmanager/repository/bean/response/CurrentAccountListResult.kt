package com.ixvaza.fastxagent.businessmanager.repository.bean.response

/**
 * 账变记录: the totals of the agent and one page of debt or repayment rows.
 */
class CurrentAccountListResult {
    var statistics: Statistics? = null
    var getDataList: List<Data>? = null

    class Statistics {
        var agentName: String? = null
        var amountOwed: String? = null
        var residualRepayment: String? = null
    }

    class Data {
        var resultDate: String? = null
        var applyType: String? = null
        var qmoney: String? = null
        var agentName: String? = null
        var type: String? = null
    }
}
