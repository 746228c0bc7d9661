/*
 * Backs the business-manager screens with an Android ViewModel whose methods return RxJava
 * Observables for step-by-step merchant onboarding (personal, merchant and enterprise forms), OCR,
 * business lists and details, back-money and debt records. The methods before getAgentMoneyList
 * hand work to one BusinessManagerRepositoryImpl, often after packing loose arguments into request
 * beans; the last six call RepositoryUtils.post with fixed endpoint paths and skip the repository.
 * The isRepulseCause flags and file lists are never read here, only forwarded. The class keeps no
 * state besides the repository, so the order of steps and the merNo or seqId linking them are
 * supplied by the caller.
 */
package com.ixvaza.fastxagent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.businessmanager.model.BusinessManagerIModel
import com.ixvaza.fastxagent.businessmanager.repository.BusinessManagerRepository
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddBackMoneyRequest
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
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddRevokeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentMoneyRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.BusinessClrlesRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.BusinessInfoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.CommonAddRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DebtHomeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DirectLineBusinessRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.OweMoneyListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.QueryBusinessRequest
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
import com.ixvaza.fastxagent.businessmanager.repository.impl.BusinessManagerRepositoryImpl
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult

import java.io.File

import rx.Observable

/**
 * The constructor only forwards the Application to AndroidViewModel; the repository is built
 * during field initialisation.
 */
class BusinessManagerIModelImpl(application: Application) : AndroidViewModel(application), BusinessManagerIModel {

    /**
     * One repository per ViewModel instance, shared by every repository-backed method and never
     * reassigned.
     */
    private val mRepository: BusinessManagerRepository = BusinessManagerRepositoryImpl()

    override fun getAddStatus(): Observable<QueryAddStatusResult> = mRepository.getAddStatus()


    override fun getRateInfo(): Observable<GetRateInfoResult> = mRepository.getRateInfo()


    /**
     * A null merNo is still wrapped and sent; CommonAddRequest is the same single-field bean that
     * addPersonalThree builds.
     */
    override fun cancelAdd(merNo: String?): Observable<BaseResult> {
        val param = CommonAddRequest(merNo)
        return mRepository.cancelAdd(param)
    }

    /**
     * Step one returns AddPersonalOneResult rather than BaseResult; files is handed on as the
     * caller's own list, not a copy.
     */
    override fun addPersonalOne(request: AddPersonalOneRequest, isRepulseCause: Boolean, files: MutableList<File>): Observable<AddPersonalOneResult> {
        return mRepository.addPersonalOne(request,isRepulseCause,files)
    }

    /**
     * The five bank fields are packed positionally into AddPersonalTwoRequest; since all are
     * nullable Strings, swapping two arguments would still compile and send values under the wrong
     * fields.
     */
    override fun addPersonalTwo(merNo: String?, bankHeadname: String?, bankName: String?, screenNum: String?, bankNum: String?, isRepulseCause: Boolean, files: MutableList<File>): Observable<BaseResult> {
        val param = AddPersonalTwoRequest(merNo, bankHeadname, bankName, screenNum, bankNum)
        return mRepository.addPersonalTwo(param, isRepulseCause, files)
    }

    /**
     * Here files comes before isRepulseCause, the reverse of addPersonalTwo, but it matches the
     * order of the repository call below.
     */
    override fun addPersonalThree(merNo: String?, files: MutableList<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        return mRepository.addPersonalThree(CommonAddRequest(merNo), files, isRepulseCause)
    }

    /**
     * Takes a single image file and returns the repository's OCRBean Observable unchanged.
     */
    override fun OCRInterface(file: File): Observable<OCRBean> = mRepository.OCRInterface(file)

    override fun addPersonalFour(bean: AddPersonalFourRequest): Observable<BaseResult> = mRepository.addPersonalFour(bean)

    /**
     * The merchant steps take ready-built request beans, so this class adds nothing to them before
     * delegating.
     */
    override fun addMerchantPersonalOne(request: AddMerchantPersonalOneRequest, files: MutableList<File>): Observable<BaseResult> = mRepository.addMerchantPersonalOne(request, files)

    override fun addMerchantPersonalTwo(request: AddMerchantPersonalTwoRequest, files: MutableList<File>): Observable<AddMerchantPersonalOneResult> = mRepository.addMerchantPersonalTwo(request, files)

    override fun addMerchantPersonalThree(request: AddMerchantPersonalThreeRequest): Observable<BaseResult> = mRepository.addMerchantPersonalThree(request)

    override fun addMerchantEnterpriseOne(request: AddMerchantEnterPriseOneRequest, files: MutableList<File>): Observable<AddMerchantPersonalOneResult> = mRepository.addMerchantEnterpriseOne(request, files)

    override fun addMerchantEnterpriseTwo(request: AddMerchantEnterPriseTwoRequest, files: MutableList<File>): Observable<BaseResult> = mRepository.addMerchantEnterpriseTwo(request, files)

    override fun addMerchantEnterpriseThree(request: AddMerchantEnterPriseThreeRequest, files: MutableList<File>): Observable<BaseResult> = mRepository.addMerchantEnterpriseThree(request, files)

    /**
     * Unlike the other merchant steps this one takes no files and returns VoucherHintResult;
     * isPerson is only forwarded.
     */
    override fun addMerchantFour(request: AddMerchantFourRequest, isPerson: Boolean): Observable<VoucherHintResult> = mRepository.addMerchantFour(request, isPerson)

    // The merchant type sent is the configured NetConfig.merType, not the type argument
    override fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type: Int?, merName: String?, merStatus: String?): Observable<BusinessListResult> = mRepository.getBusinessList(QueryBusinessRequest(startDate, endDate, pageNo, NetConfig.merType?.toInt(), merName, merStatus))

    /**
     * This overload is picked by its argument types; note that DirectLineBusinessRequest takes
     * merno first and pageNo second, the reverse of this method's parameters.
     */
    override fun getBusinessList(pageNo: Int, merno: String?): Observable<DirectLineBusinessResult> = mRepository.getBusinessList(DirectLineBusinessRequest(merno,pageNo))

    /**
     * Passes the raw merno string, whereas getEnterpriseInfo wraps its merno in
     * BusinessInfoRequest first.
     */
    override fun getBusinessInfo(merno: String): Observable<CommonDetailedResult> {
        return mRepository.getBusinessInfo(merno)
    }

    override fun getEnterpriseInfo(merno: String): Observable<EnterPriseRepulsePlaintextResult> = mRepository.getEnterpriseInfo(BusinessInfoRequest(merno))

    /**
     * Both this method and getBusinessCircle build a BusinessClrlesRequest; here it carries
     * clrlesCode.
     */
    override fun getBusinessClrles(clrlesCode: String?): Observable<BusinessClrlesResult> = mRepository.getBusinessClrles(BusinessClrlesRequest(clrlesCode))

    /**
     * The credit code goes into the same single-field BusinessClrlesRequest used for clrlesCode,
     * so the two calls differ only in which repository method receives it.
     */
    override fun getBusinessCircle(creditCode: String?): Observable<BusinessCircleResult> = mRepository.getBusinessCircle(BusinessClrlesRequest(creditCode))

    /**
     * All 32 form fields go positionally into AddEnterPriseOneRequest in parameter order, while
     * isRepulseCause stays out of the bean and is passed separately. Adding or reordering a field
     * means changing the signature, this call and the constructor together, because most fields
     * are nullable Strings and a mismatch still compiles.
     */
    override fun addEnterPriseOne(merType: String?, merNo: String?, merBusinessType: Int?, socialReditCode: String?, islongtime: Int?, srcStartDate: String?, srcEndDate: String?, merName: String?, legalName: String?, legalCer: Int?, legalCerno: String?, startTime: String?, endTime: String?, mainBusiness: String?, shopAddress: String?, registeredCapital: String?, businessStarttime: String?, businessEndtime: String?, establishDate: String?, merShortname: String?, merCategory: Int?, settleCycle: Int?, merArea: String?, merCode: String?, merAddress: String?, indCategory: String?, indMcc: String?, mccNum: String?, agreementNo: String?, linkMan: String?, linkEmail: String?, linkPhone: String?, isRepulseCause: Boolean): Observable<AddEnterPriseOneResult> = mRepository.addEnterPriseOne(AddEnterPriseOneRequest(merType, merNo, merBusinessType, socialReditCode, islongtime, srcStartDate, srcEndDate, merName, legalName, legalCer, legalCerno, startTime, endTime, mainBusiness, shopAddress, registeredCapital, businessStarttime, businessEndtime, establishDate, merShortname, merCategory, settleCycle, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan, linkEmail, linkPhone), isRepulseCause)

    /**
     * Step two is keyed by seqId rather than merNo; its eleven fields are packed positionally in
     * the same way, again with isRepulseCause kept out of the bean.
     */
    override fun addEnterPriseTwo(seqId: String?, merBusinessType: Int?, screenName: String?, screenIdnum: String?, screenNum: String?, bankHeadname: String?, bankAddress: String?, bankAddressCode: String?, bankName: String?, bankNum: String?, resphone: String?, isRepulseCause: Boolean): Observable<BaseResult> = mRepository.addEnterPriseTwo(AddEnterPriseTwoRequest(seqId, merBusinessType, screenName, screenIdnum, screenNum, bankHeadname, bankAddress, bankAddressCode, bankName, bankNum, resphone), isRepulseCause)

    /**
     * Takes no isRepulseCause flag and no files, unlike steps one, two and five.
     */
    override fun addEnterPriseThree(merNo: String?, merBusinessType: Int?, name: String?, idcard: String?, creditCradNo: String?, resphone: String?): Observable<BaseResult> = mRepository.addEnterPriseThree(AddEnterPriseThreeRequest(merNo, merBusinessType, name, idcard, creditCradNo, resphone))

    /**
     * surchargeId and rateId are passed as given, and merType comes from the caller here instead
     * of from NetConfig.
     */
    override fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?, merType: String?): Observable<BaseResult>  = mRepository.addEnterPriseFour(AddEnterPriseFourRequest(merNo, surchargeId, rateId, merType))

    /**
     * No request bean is built: merNo, type, files and the flag reach the repository as separate
     * arguments.
     */
    override fun addEnterPriseFive(merNo: String?, type: Int, files: MutableList<File>, isRepulseCause: Boolean): Observable<BaseResult> {
        return mRepository.addEnterPriseFive(merNo, type, files, isRepulseCause)
    }

    /**
     * Accepts a read-only List, unlike the MutableList taken by the add methods.
     */
    override fun cardOCR(request: TypeRequest, files: List<File>): Observable<CardOCRResult> {
        return mRepository.cardOCR(request, files)
    }

    // payerType "0" queries the caller's own list, anything else the agents' list
    override fun getAgentMoneyList(request: AgentMoneyRequest, payerType: String): Observable<AgentMoneyListResult> {
        return RepositoryUtils.post(if (payerType == "0") "/backMoney/getMyMoneyList.do" else "/backMoney/getAgentMoneyList.do", request, AgentMoneyListResult::class.java)
    }

    /**
     * Uses the RepositoryUtils.post overload that also takes a file list, so the request bean and
     * the files go out together to the back-money endpoint.
     */
    override fun addBackMoney(request: AddBackMoneyRequest, file: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/backMoney/addAgentBackMoney.do", request, file, BaseResult::class.java)
    }

    /**
     * Revocation is a plain post with no files; the outcome comes back as a bare BaseResult.
     */
    override fun addRevoke(request: AddRevokeRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/backMoney/revokeAgentMoney.do", request, BaseResult::class.java)
    }

    /**
     * Debt summary query; the request bean is sent exactly as the caller filled it.
     */
    override fun getDebtHome(request: DebtHomeRequest): Observable<DebtHomeResult> {
        return RepositoryUtils.post("/agentNotachieved/debt.do", request, DebtHomeResult::class.java)
    }

    /**
     * getOweList and getRepayList share OweMoneyListRequest, so one filled bean can query both the
     * debt-list and the repayment-list endpoints.
     */
    override fun getOweList(request: OweMoneyListRequest): Observable<OweRecordListResult> {
        return RepositoryUtils.post("/agentNotachieved/debtList.do", request, OweRecordListResult::class.java)
    }

    /**
     * Same request type as getOweList, sent to the repayment endpoint and parsed into
     * RepayRecordListResult instead.
     */
    override fun getRepayList(request: OweMoneyListRequest): Observable<RepayRecordListResult> {
        return RepositoryUtils.post("/agentNotachieved/repaymentList.do", request, RepayRecordListResult::class.java)
    }


}
