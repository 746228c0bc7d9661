/*
 * Declares the wealth data calls. Each call takes a request bean and returns an RxJava Observable
 * of a parsed response bean. WealthRepositoryImpl backs each call with one POST.
 */
package com.ixvaza.fastxagent.wealth.repository

import com.ixvaza.fastxagent.wealth.repository.bean.StandardCurveBean
import com.ixvaza.fastxagent.wealth.repository.bean.WealthCurve
import com.ixvaza.fastxagent.wealth.repository.bean.request.StandardRequest
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.repository.bean.response.StatisticsResult

import rx.Observable

interface WealthRepository {

    fun getWealth(request: WealthRequest): Observable<StatisticsResult>

    fun getWealthCurve(request: WealthRequest):Observable<WealthCurve>

    fun getStandardCurve(request: StandardRequest):Observable<StandardCurveBean>

    fun getAgentCount(request: WealthRequest):Observable<StandardCurveBean>

}
