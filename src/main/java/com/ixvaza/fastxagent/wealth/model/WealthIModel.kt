/*
 * Declares the wealth data calls that the presenter uses. Each call returns an rx Observable, and
 * callers subscribe to it and handle both the result and the error themselves.
 */
package com.ixvaza.fastxagent.wealth.model

import com.ixvaza.fastxagent.wealth.repository.bean.StandardCurveBean
import com.ixvaza.fastxagent.wealth.repository.bean.WealthCurve
import com.ixvaza.fastxagent.wealth.repository.bean.request.StandardRequest
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.repository.bean.response.StatisticsResult

import rx.Observable

interface WealthIModel {
    fun getWealth(request: WealthRequest): Observable<StatisticsResult>

    fun getWealthCurve(request: WealthRequest): Observable<WealthCurve>

    fun getStandardCurve(request: StandardRequest): Observable<StandardCurveBean>
    /**
     * Takes a WealthRequest but yields the same StandardCurveBean type as getStandardCurve.
     */
    fun getAgentCount(request: WealthRequest): Observable<StandardCurveBean>
}
