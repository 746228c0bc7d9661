/*
 * Pairs one Statistics summary with a list of Data rows. Every text field in both is a nullable
 * string.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class AgentMoneyListResult {

    var statistics: Statistics? = null
    var getDataList: List<Data>? = null


    class Statistics {

        var amountOwed: String? = null
        var agentName: String? = null

    }

    class Data {

        /**
         * This is the only non-null field in Data. It starts false and keeps that value unless the
         * payload sets it.
         */
        var checked: Boolean = false
        var id: String? = null
        var agentName: String? = null
        var mentAmount: String? = null
        var isValid: String? = null
        var endTime: String? = null
        var createTime: String? = null
        var resultDate: String? = null
        var isRevoke: String? = null
    }
}
