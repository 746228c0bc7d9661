/*
 * Declares the data operations the rate-template screens call. Each returns an RxJava 1 Observable
 * for one result type. Some methods take a request object the caller has already built, while
 * others take separate fields and leave the implementation to build the request. The listing
 * methods take a pageNo for paging. addRateMould yields a VoucherHintResult, whereas
 * addRateTemplate and setRateMould yield a plain BaseResult.
 */
package com.ixvaza.fastxagent.ratemould.model

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateTemplateResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import rx.Observable

/**
 * getFeeRateInfo and getDzRateInfo take isActive where getRateInfo takes modeltype, and the
 * implementation puts both into the same slot of RateMouldRequest, so the server tells them apart
 * only by which call is made.
 */
interface RateMouldIModel {
    /** 获取我的费率信息   */
    fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult>
    /** 获取费率信息   */
    fun getRateInfo(
            modelname: String?,
            modeltype: String?,
            pageNo: Int): Observable<RateInfoResult>
    /** 获取费率模板信息   */
    fun getRateTemplate(
            modelname: String?,
            modeltype: String?,
            pageNo: Int): Observable<RateTemplateResult>
    /** 获取手刷费率信息   */
    fun getFeeRateInfo(
            modelname: String?,
            isActive: String?,
            pageNo: Int): Observable<FeeRateInfoResult>
    /** 获取Dz费率信息   */
    fun getDzRateInfo(
            modelname: String?,
            isActive: String?,
            pageNo: Int): Observable<DzRateInfoResult>
    /**  提交费率 */
    fun addRateMould(
            hdArMark: String?,
            hdFjArMark: String?,
            hdDzArMark: String?,
            arMark: String?,
            fjArMark: String?,
            dzArMark: String?,
            merType: String?): Observable<VoucherHintResult>
    /**  提交费率模板 */
    fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult>
    /** 设置费率   */
    fun setRateMould(
            type: Int,
            isActive: String?,
            arMark: String?,
            fjArMark: String?,
            dzArMark: String?,
            merType: String?): Observable<BaseResult>
    /**  获取我的费率的详情 */
    fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult>
}
