package com.ixvaza.fastxagent.businessmanager.model

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddBackMoneyRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddRevokeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentMoneyRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DebtHomeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.OweMoneyListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddEnterPriseOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddPersonalOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentMoneyListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CardOCRResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DebtHomeResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DirectLineBusinessResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.GetRateInfoResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OweRecordListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.QueryAddStatusResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.RepayRecordListResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import java.io.File

import rx.Observable

/**
 * 说明：业务管理
 */
interface BusinessManagerIModel {
    /**
     * 商家列表
     *
     * @param startDate            开始时间
     * @param endDate              结束时间
     * @param pageNo               当前页
     * @param merName              商户名称
     * @param merStatus            商户审核状态
     */
    fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type: Int?, merName: String?, merStatus: String?): Observable<BusinessListResult>

    /**
     * 商户列表
     */
    fun getBusinessList(pageNo: Int, merno: String?): Observable<DirectLineBusinessResult>

    /**
     * 查询欠款
     */
    fun getOweList(request: OweMoneyListRequest): Observable<OweRecordListResult>

    /**
     * 查询还款
     */
    fun getRepayList(request: OweMoneyListRequest): Observable<RepayRecordListResult>

    /**
     * 解约
     */
    fun addRevoke(request: AddRevokeRequest): Observable<BaseResult>

    /**
     * 证件识别
     *
     * @param files        图片
     */
    fun cardOCR(request: TypeRequest, files: List<File>): Observable<CardOCRResult>

    /**
     * 个人结算信息
     */
    fun getBusinessClrles(clrlesCode: String?): Observable<BusinessClrlesResult>

    /**
     * 个人商圈信息
     *
     * @param creditCode             征信号
     */
    fun getBusinessCircle(creditCode: String?): Observable<BusinessCircleResult>

    /**
     * 个人进件
     */
    fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: MutableList<File>): Observable<AddPersonalOneResult>

    /**
     * 个人进件
     */
    fun addPersonalTwo(merNo: String?, bankHeadname: String?, bankName: String?, screenNum: String?, bankNum: String?, isRepulseCause: Boolean, files: MutableList<File>): Observable<BaseResult>

    /**
     * 个人进件
     */
    fun addPersonalThree(merNo: String?, files: MutableList<File>, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 个人进件
     */
    fun addPersonalFour(bean: AddPersonalFourRequest): Observable<BaseResult>

    /**
     * 企业进件
     */
    fun addEnterPriseOne(
            merType: String?, merNo: String?, merBusinessType: Int?,
            socialReditCode: String?, islongtime: Int?,
            srcStartDate: String?, srcEndDate: String?,
            merName: String?, legalName: String?,
            legalCer: Int?, legalCerno: String?,
            startTime: String?, endTime: String?, //法人证件起始时间
            mainBusiness: String?, shopAddress: String?,
            registeredCapital: String?, businessStarttime: String?,
            businessEndtime: String?, establishDate: String?,
            merShortname: String?, merCategory: Int?, settleCycle: Int?,
            merArea: String?, merCode: String?, merAddress: String?,
            indCategory: String?, indMcc: String?, mccNum: String?,
            agreementNo: String?, linkMan: String?,
            linkEmail: String?, linkPhone: String?, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult>

    /**
     * 企业进件
     */
    fun addEnterPriseTwo(seqId: String?, merBusinessType: Int?, screenName: String?, screenIdnum: String?, screenNum: String?, bankHeadname: String?, bankAddress: String?, bankAddressCode: String?, bankName: String?, bankNum: String?, resphone: String?, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 企业进件
     *
     * @merNo              商户号
     */
    fun addEnterPriseThree(merNo: String?, merBusinessType: Int?, name: String?, idcard: String?, creditCradNo: String?, resphone: String?): Observable<BaseResult>

    /**
     * 企业进件
     *
     * @merNo        商户号
     */
    fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?, merType: String?): Observable<BaseResult>

    /**
     * 企业进件
     *
     * @merNo        商户号
     */
    fun addEnterPriseFive(merNo: String?, type: Int, files: MutableList<File>, isRepulseCause: Boolean): Observable<BaseResult>

    /**
     * 取消进件
     *
     * @merNo        商户号
     */
    fun cancelAdd(merNo: String?): Observable<BaseResult>

    /**
     * 进件状态查询
     */
    fun getAddStatus(): Observable<QueryAddStatusResult>


    /**
     * 查询detail
     */
    fun getEnterpriseInfo(merno: String): Observable<EnterPriseRepulsePlaintextResult>

    /**
     * 查询detail
     */
    fun getBusinessInfo(merno: String): Observable<CommonDetailedResult>

    /**
     * 个人获取费率
     */
    fun getRateInfo(): Observable<GetRateInfoResult>

    /**
     * 代理商流水记录
     */
    fun getAgentMoneyList(request: AgentMoneyRequest, payerType: String): Observable<AgentMoneyListResult>

    /**
     * 欠款首页
     */
    fun getDebtHome(request: DebtHomeRequest): Observable<DebtHomeResult>

    /**
     * 添加回款信息
     */
    fun addBackMoney(request: AddBackMoneyRequest, file: List<File>):Observable<BaseResult>

    /**
     * OCR识别
     */
    fun OCRInterface(file: File):Observable<OCRBean>

    /**
     * 个人新增
     */
    fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: MutableList<File>): Observable<BaseResult>

    /**
     * 个人结算信息
     */
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: MutableList<File>): Observable<AddMerchantPersonalOneResult>

    /**
     * 个人商圈信息
     */
    fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult>

    /**
     * 个人平台费率信息
     */
    fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<VoucherHintResult>

    /**
     * 企业基本信息
     */
    fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: MutableList<File>): Observable<AddMerchantPersonalOneResult>

    /**
     * 企业结算信息
     */
    fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: MutableList<File>):Observable<BaseResult>

    /**
     * 企业商圈信息
     */
    fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: MutableList<File>): Observable<BaseResult>

}
