/*
 * Holds a list of nested Data rows and a running total; every value is a nullable string, so
 * numbers need parsing before any arithmetic.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 返现收益明细列表 返回结果
 */
class ProfitRevertDetailResult {
    var getDataList: List<Data>? = null
    var allMoney : String? = null //累计收益

    class Data {
        var sn: String? = null
        var xagentNum: String? = null
        var xagentName: String? = null
        var agentNum: String? = null
        var agentName: String? = null
        var recurrenceCycle: String? = null
        var money: String? = null
        var date: String? = null
    }
}
