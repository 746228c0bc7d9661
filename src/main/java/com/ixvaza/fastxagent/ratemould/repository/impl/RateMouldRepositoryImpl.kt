/*
 * Implements RateMouldRepository by sending each call to one fixed server path. Each method passes
 * that path, the caller's request and a response class to RepositoryUtils.post, which returns an
 * Observable of that class. The class keeps no fields, so it imposes no order on calls. Read calls
 * return the list wrappers or the details result. Write calls return BaseResult or
 * VoucherHintResult. setRateMould is the only method that picks its path at runtime.
 */
package com.ixvaza.fastxagent.ratemould.repository.impl

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.ratemould.repository.RateMouldRepository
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

class RateMouldRepositoryImpl : RateMouldRepository {

    /**
     * This is the only call here that takes a MyRateInfoRequest; its result wraps AgentRateBean
     * entries.
     */
    override fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        return RepositoryUtils.post("/rateInfo/getAgentRateList.do", request, MyRateInfoResult::class.java)
    }

    /**
     * getRateInfo, getFeeRateInfo and getDzRateInfo all take the same RateMouldRequest type. They
     * differ only in the path they post to and the list wrapper they return.
     */
    override fun getRateInfo(request: RateMouldRequest): Observable<RateInfoResult> {
        return RepositoryUtils.post("/rateInfo/getRateModelList.do", request, RateInfoResult::class.java)
    }

    override fun getRateTemplate(request: RateTemplateRequest): Observable<RateTemplateResult> {
        return RepositoryUtils.post("/rateInfo/getMerchantRateModels.do", request, RateTemplateResult::class.java)
    }

    override fun getFeeRateInfo(request: RateMouldRequest): Observable<FeeRateInfoResult> {
        return RepositoryUtils.post("/rateInfo/getAgentFeeRateList.do", request, FeeRateInfoResult::class.java)
    }

    override fun getDzRateInfo(request: RateMouldRequest): Observable<DzRateInfoResult> {
        return RepositoryUtils.post("/rateInfo/getAgentDzRateList.do", request, DzRateInfoResult::class.java)
    }

    /**
     * Returns VoucherHintResult rather than BaseResult, so after an add the caller can read its
     * isTips string.
     */
    override fun addRateMould(request: AddRateMouldRequest): Observable<VoucherHintResult> {
        return RepositoryUtils.post("/rateInfo/addAgentRateInfo.do", request, VoucherHintResult::class.java)
    }

    /**
     * Takes the same AddRateMouldRequest type as addRateMould, but posts to a different path and
     * returns only a BaseResult.
     */
    override fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/rateInfo/updateMerchantRate.do", request, BaseResult::class.java)
    }

    /**
     * For example, type 1 posts to setMerDefaultRateModel.do, while type 0 or 2 posts to
     * delMerDefaultRateModel.do with the same request.
     */
    override fun setRateMould(type: Int, request: SetRateMouldRequest): Observable<BaseResult> {
        // type 1 sets the default rate model, any other value removes it
        return RepositoryUtils.post(
                if (type == 1) "/rateInfo/setMerDefaultRateModel.do" else "/rateInfo/delMerDefaultRateModel.do",
                request,
                BaseResult::class.java)
    }

    /**
     * Posts under the agentRate path group, while every other call here uses rateInfo.
     */
    override fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        return RepositoryUtils.post("/agentRate/getModelDetailRateInfo.do", request, MyRateInfoDetailsResult::class.java)
    }

}
