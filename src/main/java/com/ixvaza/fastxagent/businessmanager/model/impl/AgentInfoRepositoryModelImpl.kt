/*
 * Exposes agent-information operations (setup steps, agent queries and details, rate and template
 * saving, warning-merchant reports) as an Android ViewModel whose methods return RxJava
 * Observables. Most calls are passed straight to one AgentInfoRepositoryImpl. The two rate lookups
 * at the end first stamp the configured NetConfig.merType into their request, and the
 * traditional-return lookup skips the repository and posts to a fixed endpoint itself. Nothing
 * here subscribes, schedules threads or keeps results, so all of that is left to the caller.
 */
package com.ixvaza.fastxagent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.businessmanager.model.AgentInfoModel
import com.ixvaza.fastxagent.businessmanager.repository.AgentInfoRepository
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.QueryAgentInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddAgentThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.TraditionReturnResult
import com.ixvaza.fastxagent.businessmanager.repository.impl.AgentInfoRepositoryImpl
import com.ixvaza.fastxagent.common.bean.MerTypeBean
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import rx.Observable

/**
 * Extending AndroidViewModel ties the instance to a ViewModel store, so the repository below
 * survives configuration changes of the owning screen for as long as that store keeps the
 * ViewModel.
 */
class AgentInfoRepositoryModelImpl(application: Application)
    : AndroidViewModel(application), AgentInfoModel {

    /**
     * Created once per ViewModel and never reassigned; every repository-backed method below shares
     * this instance.
     */
    private val mRepository: AgentInfoRepository = AgentInfoRepositoryImpl()

    override fun getAgentInfoSteps(): Observable<AgentInfoStepsBean> = mRepository.getAgentInfoSteps()

    override fun getDeleteSteps(id: String?): Observable<BaseResult> = mRepository.getDeleteSteps(id)

    /**
     * searchStr and pageNum are passed through untouched, null included, so any default page or
     * empty-search handling is up to the repository.
     */
    override fun getQueryAgentInfo(searchStr: String?, pageNum: Int?): Observable<QueryAgentInfoBean> = mRepository.getQueryAgentInfo(searchStr, pageNum)

    override fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean> = mRepository.getAgentInfoDetails(agentNum)

    override fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult> = mRepository.saveRateInfo(request)

    override fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult> = mRepository.saveAgentRateInfo(request)

    override fun getRateInfo(): Observable<RateRangeBean> = mRepository.getRateInfo()

    override fun saveTemplateInfo(request: TemplateBean?): Observable<VoucherHintResult> = mRepository.saveTemplateInfo(request)

    override fun warningMerchantTransaction(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> = mRepository.warningMerchantTransaction(request)

    override fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> = mRepository.warningMerchantStatistics(request)

    override fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> = mRepository.warningMerchantDetails(request)

    override fun warningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> = mRepository.warningMerchantNotice(request)

    override fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> = mRepository.warningAgent(request)

    /**
     * The caller's TypeRequest is changed in place: whatever merType and posType it carried are
     * overwritten, and the same object read afterwards shows the configured values.
     */
    override fun getAgentRateInfo(typeRequest: TypeRequest): Observable<PolicyInfoRateResult> {
        typeRequest.merType = NetConfig.merType
        // posType is filled from NetConfig.merType as well, not from a separate setting, so the
        // two fields always match when sent.
        typeRequest.posType = NetConfig.merType
        return mRepository.getAgentRateInfo(typeRequest)
    }

    /**
     * Unlike the other methods this one bypasses mRepository, so changes to
     * AgentInfoRepositoryImpl do not reach it.
     */
    override fun getTraditionReturn(): Observable<TraditionReturnResult> {
        // A fresh bean per call; merType, posType and modeltype all receive the same
        // NetConfig.merType value, read at call time.
        val bean = MerTypeBean()
        bean.merType = NetConfig.merType
        bean.posType = NetConfig.merType
        bean.modeltype = NetConfig.merType
        // The response is parsed into the class passed as the last argument, and the Observable
        // from RepositoryUtils.post is returned unchanged.
        return RepositoryUtils.post("/rateInfo/getTraditionReturn.do", bean, TraditionReturnResult::class.java)
    }
}
