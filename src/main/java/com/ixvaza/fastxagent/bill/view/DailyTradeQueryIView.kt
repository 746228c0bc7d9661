/*
 * Declares the callback through which a view receives daily trade records, with refresh and empty
 * flags.
 */
package com.ixvaza.fastxagent.bill.view

import com.ixvaza.fastxagent.bill.repository.bean.DailyTradeRecord

/**
 * 交易流水页的View
 */
interface DailyTradeQueryIView{

    fun onTradeRecordData(datas: List<DailyTradeRecord>?, isRefresh: Boolean, isNull: Boolean)

}
