/*
 * Declares the two lookups that LifeIModelImpl forwards to, each taking a request bean and
 * returning an RxJava 1 Observable of its result.
 */
package com.ixvaza.fastxagent.businessmanager.repository

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccListResult

import rx.Observable

/**
 * LifePresenter reads mccMainList and mccList from these results in its success handlers.
 */
interface LifeRepository {

    //(APP)二级商户类型
    fun getLifeMccType(request: LifeMccTypeRequest) : Observable<LifeMccDetailListResult>

    //(APP)生活缴费查询商户列表信息
    fun getLifeMccList(request: LifeListRequest) : Observable<LifeMccListResult>

}
