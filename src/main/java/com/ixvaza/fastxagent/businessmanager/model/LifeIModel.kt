package com.ixvaza.fastxagent.businessmanager.model

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccListResult

import rx.Observable

/**
 * 说明：生活
 */
interface LifeIModel {
    /**
     * 行业列表
     */
    fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult>?

    /**
     * 行业类型
     */
    fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult>?
}
