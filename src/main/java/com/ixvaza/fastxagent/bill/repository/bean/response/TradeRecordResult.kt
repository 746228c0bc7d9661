/*
 * Result of getTradeRecordData: one Transaction summary plus a list of TradeQueryRecord rows. Both
 * are nullable and unset by default.
 */
package com.ixvaza.fastxagent.bill.repository.bean.response

import com.ixvaza.fastxagent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.fastxagent.bill.repository.bean.Transaction
import java.io.Serializable

class TradeRecordResult : Serializable{
    var transaction: Transaction? = null
    var getDataList: List<TradeQueryRecord>? = null
}
