/*
 * Maps each business-manager repository call onto a server endpoint path and hands it to
 * RepositoryUtils.post with a body and the result class to parse into. The caller gets back the rx
 * Observable that post produces. The class keeps no fields, so calls share no state and nothing
 * here imposes a call order. Methods given a List<File> use the post overload that takes files
 * alongside the request, OCRInterface sends a lone File as its body, and getRateInfo and
 * getAddStatus send no body at all. Several methods take an isRepulseCause flag that switches them
 * from the add endpoints to the matching /examine/ update endpoints.
 */
package com.ixvaza.fastxagent.businessmanager.repository.impl

import com.ixvaza.fastxagent.businessmanager.repository.BusinessManagerRepository
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddEnterPriseFiveRequest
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
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import java.io.File

import rx.Observable

class BusinessManagerRepositoryImpl:BusinessManagerRepository {
    override fun addPersonalFour(request: AddPersonalFourRequest): Observable<BaseResult> {
        // Uses the same path as addMerchantFour with isPerson true, but parses the reply as
        // BaseResult rather than VoucherHintResult.
        return RepositoryUtils.post("/merchantInfo/addMerchantInfoFour.do",request,BaseResult::class.java)
    }

    override fun OCRInterface(file: File): Observable<OCRBean> {
        // The picture itself is the body and no request object goes with it, unlike cardOCR, which
        // sends a TypeRequest together with a list of files.
        return RepositoryUtils.post("/ocr/ocrPictrue.do",file,OCRBean::class.java)
    }

    /**
     * 个人版商户进件认证四
     */
    override fun addMerchantFour(request: AddMerchantFourRequest,isPerson:Boolean ): Observable<VoucherHintResult> {
        var path:String = ""
        // isPerson selects the individual step-four path when true and the enterprise one when
        // false; both replies are parsed as VoucherHintResult.
        if(isPerson) path = "/merchantInfo/addMerchantInfoFour.do" else path = "/merchantInfo/addEnterpriseFour.do"
        return RepositoryUtils.post(path,request,VoucherHintResult::class.java)
    }

    /**
     * 个人版商户进件认证三
     */
    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/addMerchantInfoThree.do",request,BaseResult::class.java)
    }

    /**
     * 个人版商户进件认证二提交
     */
    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        // The reply is parsed as AddMerchantPersonalOneResult, the same type
        // addMerchantEnterpriseOne returns, while addMerchantPersonalOne only gets a BaseResult.
        return RepositoryUtils.post("/merchantInfo/tenantNew.do",request,files,AddMerchantPersonalOneResult::class.java)
    }

    /**
     * 个人版商户进件认证一提交
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/addMerchantInfoTwo.do",request,files,BaseResult::class.java)
    }

override fun cardOCR(request: TypeRequest,files: List<File>): Observable<CardOCRResult> {
        return RepositoryUtils.post("/basics/idCardOcr.do",request,files,CardOCRResult::class.java)
    }
    /**
     * 添加图片
     */
    override fun addEnterPriseFive(merNo: String?, type: Int, files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        // With isRepulseCause true the images go to /examine/updatePictrue.do whatever type is;
        // the type switch below only applies when the flag is false.
        if (isRepulseCause){
            var path:String = ""
            if(isRepulseCause) path = "/examine/updatePictrue.do" else path = "/BusinessMerchant/addRateInfo.do"
            // merNo is nullable and is passed unchanged into AddEnterPriseFiveRequest, so a null
            // number still produces a request.
            return RepositoryUtils.post(path,AddEnterPriseFiveRequest(merNo),files,BaseResult::class.java)
        }
        var path:String = ""
        // type 0 sends the images to checkPictrue.do; every other value, such as 1 or 2, sends
        // them to addPictrue.do.
        if (type == 0) path = "/BusinessMerchant/checkPictrue.do" else path = "/BusinessMerchant/addPictrue.do"//存了一部分 0,1
        return RepositoryUtils.post(path,AddEnterPriseFiveRequest(merNo),files,BaseResult::class.java)
    }

    /**
     * 添加费率
     */
    override fun addEnterPriseFour(request: AddEnterPriseFourRequest): Observable<BaseResult> {
        // There is no isRepulseCause flag here, so this step has no /examine/ variant and always
        // posts to the add path.
        return RepositoryUtils.post("/BusinessMerchant/addRateInfo.do",request,BaseResult::class.java)
    }

    /**
     * 查询添加权限
     */
    override fun addEnterPriseThree(request: AddEnterPriseThreeRequest): Observable<BaseResult> {
        // Like addEnterPriseFour, this has no /examine/ variant, and only the request object is
        // sent, with no files.
        return RepositoryUtils.post("/BusinessMerchant/checkCreditcard.do",request,BaseResult::class.java)
    }

    /**
     * 添加对公账户
     */
    override fun addEnterPriseTwo(request: AddEnterPriseTwoRequest, isRepulseCause: Boolean): Observable<BaseResult> {
        var path:String = ""
        // For example, addEnterPriseTwo(req, true) posts req to /examine/updateMerchantAcconts.do,
        // and addEnterPriseTwo(req, false) posts it to /BusinessMerchant/addMerchantAcconts.do.
        if(isRepulseCause) path = "/examine/updateMerchantAcconts.do" else path = "/BusinessMerchant/addMerchantAcconts.do"
        return RepositoryUtils.post(path,request,BaseResult::class.java)
    }

    /**
     * 添加企业信息
     *
     */
    override fun addEnterPriseOne(request: AddEnterPriseOneRequest,isRepulseCause: Boolean): Observable<AddEnterPriseOneResult> {
        var path:String = ""
        if(isRepulseCause) path = "/examine/updateBusinessMerchant.do" else path = "/BusinessMerchant/addOrUpdateBusinessMerchant.do"
        // Of the enterprise methods in this class, only this one parses a typed
        // AddEnterPriseOneResult; addEnterPriseTwo through addEnterPriseFive all parse BaseResult.
        return RepositoryUtils.post(path,request,AddEnterPriseOneResult::class.java)
    }

    /**
     * 获取商圈
     */
    override fun getBusinessCircle(request: BusinessClrlesRequest): Observable<BusinessCircleResult> {
        return RepositoryUtils.post("/basics/getBusinessInfo.do",request,BusinessCircleResult::class.java)
    }

    /**
     * Takes the same BusinessClrlesRequest as getBusinessCircle, but posts it under /ocr/ and
     * parses a BusinessClrlesResult instead.
     */
    override fun getBusinessClrles(request: BusinessClrlesRequest): Observable<BusinessClrlesResult> {
        return RepositoryUtils.post("/ocr/getBusinessNum.do",request,BusinessClrlesResult::class.java)
    }

    /**
     * Files come before isRepulseCause in this signature, while addPersonalTwo and addPersonalOne
     * take the flag before files, so positional calls differ.
     */
    override fun addPersonalThree(request: CommonAddRequest,files: List<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        var path:String = ""
        if(isRepulseCause) path = "/examine/updatePersonalImg.do" else path = "/merchantInfo/addPersonalImg.do"
        return RepositoryUtils.post(path,request,files,BaseResult::class.java)
    }

    /**
     * Takes a ready-made BusinessInfoRequest, whereas getBusinessInfo builds one itself from a
     * merchant number string.
     */
    override fun getEnterpriseInfo(request: BusinessInfoRequest): Observable<EnterPriseRepulsePlaintextResult> {
        return RepositoryUtils.post("/merchantInfo/getEnterpriseInfo.do",request,EnterPriseRepulsePlaintextResult::class.java)
    }

    override fun addPersonalTwo(request: AddPersonalTwoRequest, isRepulseCause: Boolean, files: List<File>): Observable<BaseResult> {
        var path:String = ""
        if(isRepulseCause) path = "/examine/updatePersonalAcc.do" else path = "/merchantInfo/addAccounts.do"
        return RepositoryUtils.post(path,request,files,BaseResult::class.java)
    }

    override fun getRateInfo(): Observable<GetRateInfoResult> {
        // No request body is sent: the post overload taking only a path and a result class is
        // used, as in getAddStatus.
        return RepositoryUtils.post("/merchantInfo/getAgentFl.do",GetRateInfoResult::class.java)
    }
    override fun cancelAdd(request: CommonAddRequest): Observable<BaseResult> {
        // Uses the same CommonAddRequest type that addPersonalThree sends, with no files.
        return RepositoryUtils.post("/merchantInfo/deleteRz.do",request,BaseResult::class.java)
    }
    override fun getBusinessInfo(merno: String): Observable<CommonDetailedResult> {
        // merno is wrapped in a BusinessInfoRequest here, so callers pass only the string.
        return RepositoryUtils.post("/merchantInfo/getMerchantInfoDetails.do",BusinessInfoRequest(merno),CommonDetailedResult::class.java)
    }
    override fun getAddStatus(): Observable<QueryAddStatusResult> {
        return RepositoryUtils.post("/merchantInfo/getRzInfos.do",QueryAddStatusResult::class.java)
    }

    /**
     * Two getBusinessList overloads exist; Kotlin picks one at compile time by the static request
     * type, so a QueryBusinessRequest reaches getMerchantInfoList.do and a
     * DirectLineBusinessRequest reaches getMyMerList.do.
     */
    override fun getBusinessList(request: QueryBusinessRequest): Observable<BusinessListResult> {
        return RepositoryUtils.post("/merchantInfo/getMerchantInfoList.do",request,BusinessListResult::class.java)
    }
    override fun getBusinessList(request: DirectLineBusinessRequest):Observable<DirectLineBusinessResult> {
        return RepositoryUtils.post("/merchantInfo/getMyMerList.do",request,DirectLineBusinessResult::class.java)
    }
    override fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: List<File>): Observable<AddPersonalOneResult> {
        var path:String = ""
        // Either path is parsed as AddPersonalOneResult, so callers get the same result type for a
        // new submission and an /examine/ update.
        if(isRepulseCause) path = "/examine/updatePersonalMer.do" else path = "/merchantInfo/addMerchant.do"
        return RepositoryUtils.post(path,request,files,AddPersonalOneResult::class.java)
    }

    /**
     * The three addMerchantEnterprise methods have no isRepulseCause flag and always send files
     * with the request, each to its own fixed path.
     */
    override fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: List<File>): Observable<AddMerchantPersonalOneResult> {
        return RepositoryUtils.post("/merchantInfo/addEnterpriseOne.do",request,files,AddMerchantPersonalOneResult::class.java)
    }

    override fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/addEnterpriseTwo.do",request,files,BaseResult::class.java)
    }

    override fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/addEnterpriseThree.do",request,files,BaseResult::class.java)
    }
}
