/*
 * Carries the DailyTradeRecord list emitted by getDailyTradeRecordData; the list stays null when
 * it is unset.
 */
package com.ixvaza.fastxagent.bill.repository.bean.response

import com.ixvaza.fastxagent.bill.repository.bean.DailyTradeRecord
import java.io.Serializable

class DailyTradeRecordResult : Serializable {
    var getDataList: List<DailyTradeRecord>? = null
}
