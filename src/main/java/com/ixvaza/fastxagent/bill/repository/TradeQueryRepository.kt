/*
 * Defines the billing query contract: each method takes a request bean and returns an RxJava 1
 * Observable that emits the matching result bean. Callers subscribe to the Observable instead of
 * blocking on the call.
 */
package com.ixvaza.fastxagent.bill.repository

import com.ixvaza.fastxagent.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.fastxagent.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.fastxagent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.fastxagent.common.bean.AgentTranSumBean
import com.ixvaza.fastxagent.common.bean.response.AgentTranSumResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import rx.Observable

interface TradeQueryRepository {

    /**
     * 总金额接口
     */
    fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult>

    /**
     * The result carries one Transaction summary plus a list of TradeQueryRecord rows.
     */
    fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult>

    /**
     * Takes the same request type as getTradeRecordData but yields DailyTradeRecord rows.
     */
    fun getDailyTradeRecordData(request: TradeQueryRequest): Observable<DailyTradeRecordResult>

    /**
     * 交易明细查询（交易清单）
     */
    fun getTradeDetailed(request: TradeDetailedRequest): Observable<CommonDetailedResult>

}
