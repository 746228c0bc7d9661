/*
 * Sends each trade-query repository call to its own server path. Every method hands
 * RepositoryUtils.post a relative path, its request object and the result class to build, and
 * returns the Observable it gets back unchanged. The class holds no state, so its methods can be
 * called in any order.
 */
package com.ixvaza.fastxagent.bill.repository.impl

import com.ixvaza.fastxagent.bill.repository.TradeQueryRepository
import com.ixvaza.fastxagent.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.fastxagent.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.fastxagent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.fastxagent.common.bean.AgentTranSumBean
import com.ixvaza.fastxagent.common.bean.response.AgentTranSumResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils

import rx.Observable

class TradeQueryRepositoryImpl : TradeQueryRepository {

    override fun getTradeRecordData(request: TradeQueryRequest): Observable<TradeRecordResult> {
        return RepositoryUtils.post( "/transaction/getTransactionList.do",
                request, TradeRecordResult::class.java)
    }

    /**
     * Takes the same request type as getTradeRecordData but uses a different path and result type,
     * giving the daily list instead of the transaction list.
     */
    override fun getDailyTradeRecordData(request: TradeQueryRequest): Observable<DailyTradeRecordResult> {
        return RepositoryUtils.post( "/transaction/getTraListInfoList.do",
                request, DailyTradeRecordResult::class.java)
    }

    /**
     * Detail lookups go to the auditdata path rather than a transaction path, keyed by a
     * TradeDetailedRequest.
     */
    override fun getTradeDetailed(request: TradeDetailedRequest): Observable<CommonDetailedResult> {
        return RepositoryUtils.post( "/auditdata/getAuditdataDetails.do",
                request, CommonDetailedResult::class.java)
    }
    /**
     * Unlike the other three methods, this request is nullable, and it is passed to
     * RepositoryUtils.post without a check.
     */
    override fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult> {
        return RepositoryUtils.post( "/transaction/getTransactionSum.do",
                request, AgentTranSumResult::class.java)
    }
}
