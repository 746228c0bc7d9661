/*
 * Declares fourteen asynchronous agent and merchant operations, each returning an RxJava 1
 * Observable of a response bean. Implementations decide how requests are made, and callers
 * subscribe to receive the result or an error. Parameters arrive either as request beans or as
 * plain nullable values, such as the search string and page number of getQueryAgentInfo. Several
 * write operations return only BaseResult, while saveTemplateInfo returns a VoucherHintResult.
 * warningAgent and warningMerchantTransaction share the WarningMerchantTransactionBean result
 * type.
 */
package com.ixvaza.fastxagent.businessmanager.repository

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
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import rx.Observable

/**
 * Only signatures are declared, so nothing here validates nullable arguments such as searchStr,
 * pageNum, agentNum or id; defaulting and checking belong to the implementation. Nullability
 * differs by method. saveTemplateInfo and saveRateInfo accept null beans. warningAgent,
 * saveAgentRateInfo, getAgentRateInfo and the warningMerchant methods require non-null requests.
 */
interface AgentInfoRepository {

    //保存结算模板
    fun saveTemplateInfo(request : TemplateBean?): Observable<VoucherHintResult>

    //获取业务费率模板
    fun getRateInfo(): Observable<RateRangeBean>

    //保存费率模板
    fun saveRateInfo(request: RateInfoBean?): Observable<BaseResult>

    //查询服务商
    fun getQueryAgentInfo(searchStr: String?,pageNum: Int?): Observable<QueryAgentInfoBean>

    //查询服务商预警信息
    fun warningAgent(request : WarningAgentRequest): Observable<WarningMerchantTransactionBean>

    //服务商详情
    fun getAgentInfoDetails(agentNum : String?) : Observable<CooperationPartnerDetailsBean>

    //服务商入网流程
    fun getAgentInfoSteps(): Observable<AgentInfoStepsBean>

    //服务商入网流程删除接口
    fun getDeleteSteps(id : String?): Observable<BaseResult>

    //保存服务商费率信息
    fun saveAgentRateInfo(request : AddAgentThreeRequest): Observable<BaseResult>

    //保存服务商费率信息获取
    fun getAgentRateInfo(typeRequest : TypeRequest): Observable<PolicyInfoRateResult>

    //商户预警信息详情
    fun warningMerchantDetails(request : WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean>

    //商户预警交易查询
    fun warningMerchantTransaction(request : WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean>

    //商户预警交易统计
    fun warningMerchantStatistics(request : WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean>

    //商户预警通知
    fun warningMerchantNotice(request : WarningMerchantNoticeRequest): Observable<BaseResult>
}
