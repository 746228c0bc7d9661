/*
 * Declares two callbacks with the same name: one receives a page of trade query records with
 * refresh and empty flags, the other a single nullable Transaction.
 */
package com.ixvaza.fastxagent.bill.view

import com.ixvaza.fastxagent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.fastxagent.bill.repository.bean.Transaction

/**
 * 交易流水页的View
 */
interface TradeQueryIView{

    fun onTradeRecordData(datas: List<TradeQueryRecord>?, isRefresh: Boolean, isNull: Boolean)

    fun onTradeRecordData(transaction: Transaction?)

}
