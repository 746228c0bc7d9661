package com.ixvaza.fastxagent.bill.repository.bean.request

import java.io.Serializable

/**
 * Trade query: a date range (trade totals) or a single day (that day's records).
 */
class TradeQueryRequest : Serializable {
    var type: Int = 0
    var pageNo: Int = 0
    var startDate: String? = null
    var endDate: String? = null
    var localdate: String? = null

    constructor(type: Int, pageNo: Int, startDate: String?, endDate: String?) {
        this.type = type
        this.pageNo = pageNo
        this.startDate = startDate
        this.endDate = endDate
    }

    constructor(type: Int, pageNo: Int, localdate: String?) {
        this.type = type
        this.pageNo = pageNo
        this.localdate = localdate
    }
}
