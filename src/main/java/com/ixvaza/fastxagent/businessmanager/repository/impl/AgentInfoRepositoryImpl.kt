/*
 * Implements AgentInfoRepository by turning each call into a POST through RepositoryUtils to a
 * fixed .do path, returning an rx Observable of the given response class. Most methods forward a
 * request built by the caller. getAgentInfoDetails, getQueryAgentInfo and getDeleteSteps build
 * their request objects here from their arguments, and the first two stamp NetConfig.merType on
 * them. getRateInfo and getAgentInfoSteps use the RepositoryUtils.post overload that takes only a
 * path and a class. The class holds no state, so its calls are independent and can be made in any
 * order.
 */
package com.ixvaza.fastxagent.businessmanager.repository.impl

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
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentInfoDetailsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DeleteStepsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.QueryAgentInfoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import rx.Observable

class AgentInfoRepositoryImpl : AgentInfoRepository {
    /**
     * 获取代理商费率范围
     */
    override fun getRateInfo(): Observable<RateRangeBean> {
        // Uses the path-and-class overload of RepositoryUtils.post, so no request object is passed
        // from here; the reply is parsed as RateRangeBean.
        return RepositoryUtils.post("/agentInfo/getRateRange.do", RateRangeBean::class.java)
    }

    /**
     * 获取代理商信息详情
     *
     * @param agentNum 代理商编号
     */
    override fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean> {
        // The request is built here so callers pass only agentNum; a null agentNum is copied
        // through unchanged.
        val request = AgentInfoDetailsRequest()
        request.agentNum = agentNum
        // posType is read from the shared NetConfig.merType on every call, so changing merType
        // beforehand changes the value this request carries.
        request.posType = NetConfig.merType
        return RepositoryUtils.post("/agentInfo/getAgentDetails.do", request, CooperationPartnerDetailsBean::class.java)
    }

    /**
     * 保存费率
     */
    override fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult> {
        // The request is nullable and forwarded without any check, so a null reaches
        // RepositoryUtils.post directly.
        return RepositoryUtils.post("/agentInfo/setMyAgentPolicy.do", request, BaseResult::class.java)
    }

    /**
     * 保存代理商信息
     */
    override fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult> {
        // Unlike saveRateInfo, this request is non-null, and the reply is parsed only as a
        // BaseResult.
        return RepositoryUtils.post("/agentInfo/addAgentInfoThree.do", request, BaseResult::class.java)
    }

    /**
     * 保存签购单模板列表
     */
    override fun saveTemplateInfo(request: TemplateBean?): Observable<VoucherHintResult> {
        // The reply is parsed as VoucherHintResult from the ratemould package, not as the
        // BaseResult used by the other save methods.
        return RepositoryUtils.post("/agentInfo/addAgentInfoFour.do", request, VoucherHintResult::class.java)
    }


    /**
     * 查询代理商列表
     */
    override fun getQueryAgentInfo(searchStr: String?, pageNum: Int?): Observable<QueryAgentInfoBean> {
        val request = QueryAgentInfoRequest()
        // pageNum and searchStr are copied as given, nulls included; no default page number is
        // applied here.
        request.pageNo = pageNum
        request.agentName = searchStr
        // This is the same NetConfig.merType as in getAgentInfoDetails.
        request.merType = NetConfig.merType
        return RepositoryUtils.post("/agentInfo/getSubAgents.do", request, QueryAgentInfoBean::class.java)
    }

    /**
     * 删除步骤
     */
    override fun getDeleteSteps(id: String?): Observable<BaseResult> {
        val request = DeleteStepsRequest()
        // The id goes in through the setter method rather than property syntax, and a null id is
        // passed on.
        request.setId(id)
        return RepositoryUtils.post("/agentInfo/deleteAgentRzInfo.do", request, BaseResult::class.java)
    }

    /**
     * 代理商列表步骤
     */
    override fun getAgentInfoSteps(): Observable<AgentInfoStepsBean> {
        // Like getRateInfo, this posts without a request object and parses the reply as
        // AgentInfoStepsBean.
        return RepositoryUtils.post("/agentInfo/getAgentRzInfo.do", AgentInfoStepsBean::class.java)
    }

    /**
     * 预警商户流水
     */
    override fun warningMerchantTransaction(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> {
        // Parsed as WarningMerchantTransactionBean, the same type warningAgent returns, so callers
        // can handle both replies with the same code.
        return RepositoryUtils.post("/earlyWarning/getWarningMerchant.do", request, WarningMerchantTransactionBean::class.java)
    }
    /**
     * 预警商户统计
     */
    override fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> {
        // Each method pairs one path with one response type. Here the getWarnMerchantTransaction
        // path is read as WarningMerchantStatisticsBean, so keep path and type together when
        // editing.
        return RepositoryUtils.post("/earlyWarning/getWarnMerchantTransaction.do", request, WarningMerchantStatisticsBean::class.java)
    }
    /**
     * 预警商户详情
     */
    override fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> {
        // The details reply is parsed as WarningMerchantDetailsBean.
        return RepositoryUtils.post("/earlyWarning/getWarnMerchantInfo.do", request, WarningMerchantDetailsBean::class.java)
    }
    /**
     * 预警商户提醒
     */
    override fun warningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> {
        // The notice call returns only BaseResult, the same reply type as saveRateInfo and
        // saveAgentRateInfo.
        return RepositoryUtils.post("/earlyWarning/laserNotification.do", request, BaseResult::class.java)
    }

    /**
     *  预警商户代理商编号
     */
    override fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> {
        // Reuses WarningMerchantTransactionBean as its reply type, matching
        // warningMerchantTransaction.
        return RepositoryUtils.post("/earlyWarning/getWarningAgent.do", request, WarningMerchantTransactionBean::class.java)
    }

    /**
     * 获取代理商费率
     */
    override fun getAgentRateInfo(typeRequest: TypeRequest): Observable<PolicyInfoRateResult> {
        // The TypeRequest is forwarded unchanged, and the reply is read as PolicyInfoRateResult.
        return RepositoryUtils.post("/rateInfo/getAgentRateJson.do", typeRequest, PolicyInfoRateResult::class.java)
    }
}
