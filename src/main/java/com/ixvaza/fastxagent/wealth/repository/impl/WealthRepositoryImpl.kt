/*
 * Implements WealthRepository by handing each request to RepositoryUtils.post with a fixed
 * relative path and the class to parse the response into. Each method returns that call's
 * Observable unchanged.
 */
package com.ixvaza.fastxagent.wealth.repository.impl

import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.wealth.repository.WealthRepository
import com.ixvaza.fastxagent.wealth.repository.bean.StandardCurveBean
import com.ixvaza.fastxagent.wealth.repository.bean.WealthCurve
import com.ixvaza.fastxagent.wealth.repository.bean.request.StandardRequest
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.repository.bean.response.StatisticsResult

import rx.Observable

class WealthRepositoryImpl : WealthRepository {

    override fun getWealth(request: WealthRequest): Observable<StatisticsResult> {
        return RepositoryUtils.post("/transaction/getWealthStatistics.do", request, StatisticsResult::class.java)
    }

    /**
     * Takes the same WealthRequest type as getWealth; only the path and the result class differ.
     */
    override fun getWealthCurve(request: WealthRequest): Observable<WealthCurve> {
        return RepositoryUtils.post("/transaction/getTransactionCurveDate.do", request, WealthCurve::class.java)
    }

    override fun getStandardCurve(request: StandardRequest): Observable<StandardCurveBean> {
        return RepositoryUtils.post("/transaction/getComplianceCurveDate.do", request, StandardCurveBean::class.java)
    }

    /**
     * Shares StandardCurveBean as its result type with getStandardCurve, so both responses must
     * fit its three string fields.
     */
    override fun getAgentCount(request: WealthRequest): Observable<StandardCurveBean> {
        return RepositoryUtils.post("/transaction/getAgentCount.do", request, StandardCurveBean::class.java)
    }
}
