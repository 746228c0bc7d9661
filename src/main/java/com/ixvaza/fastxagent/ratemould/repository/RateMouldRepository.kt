/*
 * Declares the remote rate-template operations as one interface. Each method takes a request bean
 * and returns an RxJava 1 Observable of a typed result, and callers subscribe to get it.
 * getRateInfo, getFeeRateInfo and getDzRateInfo all take the same RateMouldRequest and differ only
 * in the result type they emit. addRateTemplate and addRateMould both take AddRateMouldRequest,
 * but the first returns a plain BaseResult and the second returns a VoucherHintResult.
 */
package com.ixvaza.fastxagent.ratemould.repository

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateTemplateRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateTemplateResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import rx.Observable

/**
 * Only setRateMould takes a second argument, an Int type beside its request. What that value
 * selects is up to the implementation.
 */
interface RateMouldRepository {

    /**
     * 添加模板费率
     */
    fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult>

    /**
     * 获取费率模板
     */
    fun getRateTemplate(request: RateTemplateRequest): Observable<RateTemplateResult>

    /**
     * 修改费率
     */
    fun getRateInfo(request: RateMouldRequest): Observable<RateInfoResult>

    /**
     * 修改借记卡费率
     */
    fun getFeeRateInfo(request: RateMouldRequest): Observable<FeeRateInfoResult>

    /**
     * 修改费率（贷记卡）
     */
    fun getDzRateInfo(request: RateMouldRequest): Observable<DzRateInfoResult>

    /**
     * 获取代理商费率信息
     */
    fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult>

    /**
     * 获取费率模板信息
     */
    fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult>

    /**
     * 更改代理商费率
     */
    fun setRateMould(type: Int, request: SetRateMouldRequest): Observable<BaseResult>

    /**
     * 添加费率模板
     */
    fun addRateMould(request: AddRateMouldRequest): Observable<VoucherHintResult>

}
