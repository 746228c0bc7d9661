/*
 * Declares the bill queries the screens use: trade records by date range or by day, trade detail
 * by serial, profit-share totals, the service-charge list and the merchant voucher balance list.
 * Each returns an RxJava 1 Observable of its response bean.
 */
package com.ixvaza.fastxagent.bill.model

import com.ixvaza.fastxagent.bill.repository.bean.request.VoucherListRequest
import com.ixvaza.fastxagent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherChargeListResult
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherListResult
import com.ixvaza.fastxagent.common.bean.AgentTranSumBean
import com.ixvaza.fastxagent.common.bean.response.AgentTranSumResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult

import rx.Observable

interface TradeQueryIModel {

    /**
     * Overloaded by arity, so a start and end date gives paged TradeRecordResult.
     */
    fun getTradeRecordData(type: Int?, pageNo: Int, startDate: String?, endDate: String?): Observable<TradeRecordResult>

    /**
     * A single date gives paged DailyTradeRecordResult.
     */
    fun getTradeRecordData(type: Int?, pageNo: Int, localdate: String?): Observable<DailyTradeRecordResult>

    fun getTradeDetailed(serial: String?): Observable<CommonDetailedResult>

    fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult>

    fun getChargeList():Observable<VoucherChargeListResult>

    fun getVoucherList(request: VoucherListRequest?):Observable<VoucherListResult>
}
