/*
 * Models a list of application records, where each record is a nested Data object of nullable
 * strings. The list itself stays null when the payload leaves it out.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class AgentApplyPosResult {

    var getDataList: List<Data>? = null

    /**
     * Every field here stays a raw string, including the dates, times and amounts.
     */
    class Data {

        var id: String? = null
        var agentName: String? = null
        var agentNum: String? = null
        var applyNum: String? = null
        var applyDate: String? = null
        var handleRs: String? = null
        var result: String? = null
        var qmoney: String? = null
        var applyTime: String? = null
        var resultTime: String? = null
        // 申请类型
        var applyType: String? = null
        var resultDate: String? = null
        var orderNum: String? = null
    }
}
