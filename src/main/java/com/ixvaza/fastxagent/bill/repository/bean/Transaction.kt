/*
 * Has the same total fields as TradeQueryRecord but no date or refund data; TradeRecordResult
 * holds it as the summary.
 */
package com.ixvaza.fastxagent.bill.repository.bean

import java.io.Serializable

class Transaction: Serializable {
    var sumAmount: String? = null

    var counts: String? = null

    var sumCharge: String? = null

    var sunProfit: String? = null
}
