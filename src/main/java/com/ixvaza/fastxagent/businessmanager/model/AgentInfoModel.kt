package com.ixvaza.fastxagent.businessmanager.model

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
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import rx.Observable

/**
 * 说明:服务商管理
 */
interface AgentInfoModel {
    /**
     * 保存费率信息
     */
    fun saveRateInfo(agentNum: RateInfoBean?): Observable<BaseResult>

    /**
     * 获取服务商管理列表
     */
    fun getQueryAgentInfo(searchStr: String?, pageNum:Int?): Observable<QueryAgentInfoBean>

    /**
     * 等级返点列表
     */
    fun getTraditionReturn():Observable<TraditionReturnResult>

    /**
     * 保存模板
     */
    fun saveTemplateInfo(request: TemplateBean?): Observable<VoucherHintResult>

    /**
     * 保存服务商
     */
    fun saveAgentRateInfo(request: AddAgentThreeRequest): Observable<BaseResult>

    /**
     * 获取费率范围
     */
    fun getRateInfo(): Observable<RateRangeBean>

    /**
     * 代理商入驻
     */
    fun getAgentInfoSteps(): Observable<AgentInfoStepsBean>

    /**
     * 删除创建信息
     */
    fun getDeleteSteps(id: String?): Observable<BaseResult>
    /**
     * 服务商详情信息获取
     */
    fun getAgentInfoDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean>

    /**
     * 预警服务商信息获取
     */
    fun warningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean>


    /**
     * 预警商户列表
     */
    fun warningMerchantTransaction(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean>

    /**
     * 预警商户交易统计
     */
    fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean>

    /**
     * 预警商户详情
     */
    fun warningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean>

    /**
     * 预警商户通知
     */
    fun warningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult>

    /**
     * 获取服务商费率信息
     */
    fun getAgentRateInfo(typeRequest: TypeRequest): Observable<PolicyInfoRateResult>



}
