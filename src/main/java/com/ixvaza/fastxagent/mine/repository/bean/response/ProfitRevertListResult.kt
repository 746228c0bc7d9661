/*
 * Gson fills getDataList from the reply key of that name; counts and money arrive as strings.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

/**
 * 返现收益汇总: one row per date.
 */
class ProfitRevertListResult {
    var getDataList: MutableList<Data>? = null

    class Data {
        var date: String? = null
        var counts: String? = null
        var money: String? = null
    }
}
