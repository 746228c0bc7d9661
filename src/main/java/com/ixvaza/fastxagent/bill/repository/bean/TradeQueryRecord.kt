/*
 * Serializable row in TradeRecordResult.getDataList that pairs totals with a localdate. All values
 * are nullable Strings and must be parsed before use.
 */
package com.ixvaza.fastxagent.bill.repository.bean

import java.io.Serializable

class TradeQueryRecord : Serializable {

    var sumAmount: String? = null

    var counts: String? = null

    var refundAmount: String? = null

    var refundCount: String? = null

    var sumCharge: String? = null

    var sunProfit: String? = null

    var localdate: String? = null
}
