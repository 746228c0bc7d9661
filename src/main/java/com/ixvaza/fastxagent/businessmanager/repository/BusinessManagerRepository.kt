/*
 * Declares twenty-seven asynchronous operations behind multi-step submission sequences, each
 * returning an RxJava 1 Observable of a result bean. Most steps take a request bean. Steps that
 * upload also take a List<File>, and OCRInterface takes a single File. Several steps take an
 * isRepulseCause flag, and addMerchantFour takes isPerson, so one signature serves two variants
 * chosen by the caller. Among the add steps, addPersonalOne, addEnterPriseOne,
 * addMerchantPersonalTwo and addMerchantEnterpriseOne return dedicated result beans, and
 * addMerchantFour returns a VoucherHintResult; every other add step returns only BaseResult.
 */
package com.ixvaza.fastxagent.businessmanager.repository

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddEnterPriseFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddEnterPriseOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddEnterPriseThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddEnterPriseTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.BusinessClrlesRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.BusinessInfoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.CommonAddRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DirectLineBusinessRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.QueryBusinessRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddEnterPriseOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddMerchantPersonalOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AddPersonalOneResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CardOCRResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DirectLineBusinessResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.GetRateInfoResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.QueryAddStatusResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import java.io.File

import rx.Observable

/**
 * Argument order is not uniform. addPersonalOne and addPersonalTwo put isRepulseCause before the
 * file list, while addPersonalThree and addEnterPriseFive put it after, so named arguments keep
 * callers correct when signatures are edited. addEnterPriseFive takes a raw merNo and an Int type
 * instead of a request bean. getBusinessList is overloaded and is resolved at compile time by the
 * request's static type: a QueryBusinessRequest yields a BusinessListResult and a
 * DirectLineBusinessRequest yields a DirectLineBusinessResult. Changing either parameter type
 * could rebind calls or make them ambiguous. BusinessClrlesRequest is shared by getBusinessClrles
 * and getBusinessCircle, and CommonAddRequest by addPersonalThree and cancelAdd.
 */
interface BusinessManagerRepository {

    //结算模板，费率模板获取
    fun getRateInfo(): Observable<GetRateInfoResult>

    //获取执照类别
    fun getBusinessClrles(request: BusinessClrlesRequest): Observable<BusinessClrlesResult>

    //申请界面识别接口
    fun OCRInterface(file: File): Observable<OCRBean>

    //添加商户第一步
    fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: List<File>): Observable<AddPersonalOneResult>

    //添加商户第二步
    fun addPersonalTwo(request: AddPersonalTwoRequest, isRepulseCause: Boolean, files: List<File>): Observable<BaseResult>

    //添加商户第三步
    fun addPersonalThree(request: CommonAddRequest, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult>

    //添加商户第四步
    fun addPersonalFour(request: AddPersonalFourRequest): Observable<BaseResult>

    //添加商户第五步
    fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult>

    //添加商户第六步
    fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<AddMerchantPersonalOneResult>

    //添加商户第七步
    fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult>

    //添加商户第八步
    fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<VoucherHintResult>

    //添加进件第一步
    fun addEnterPriseOne(request: AddEnterPriseOneRequest, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult>

    //添加进件第二步
    fun addEnterPriseTwo(request: AddEnterPriseTwoRequest, isRepulseCause: Boolean): Observable<BaseResult>

    //添加进件第三步
    fun addEnterPriseThree(request: AddEnterPriseThreeRequest): Observable<BaseResult>

    //添加进件第四步
    fun addEnterPriseFour(request: AddEnterPriseFourRequest): Observable<BaseResult>

    //添加进件第五步
    fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult>


    //添加商户企业进件第一步
    fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult>

    //添加商户企业第二步
    fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>): Observable<BaseResult>

    //添加商户企业第三步
    fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>): Observable<BaseResult>


    //进件 撤销申请 取消申请
    fun cancelAdd(request: CommonAddRequest): Observable<BaseResult>

    /**
     * Takes no arguments, so any context the query needs comes from the implementation rather than
     * from the caller.
     */
    fun getAddStatus(): Observable<QueryAddStatusResult>

    //获取进件商圈信息
    fun getBusinessCircle(request: BusinessClrlesRequest): Observable<BusinessCircleResult>

    //进件商户查询
    fun getBusinessList(request: QueryBusinessRequest): Observable<BusinessListResult>

    //进件商户详情
    fun getBusinessInfo(merno: String): Observable<CommonDetailedResult>

    //企业进件重要数据明文修改
    fun getEnterpriseInfo(request: BusinessInfoRequest): Observable<EnterPriseRepulsePlaintextResult>

    //卡OCR识别
    fun cardOCR(request: TypeRequest, files: List<File>): Observable<CardOCRResult>

    //直营下的商户查询
    fun getBusinessList(request: DirectLineBusinessRequest): Observable<DirectLineBusinessResult>
}
