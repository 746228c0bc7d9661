/*
 * Turns plain arguments into request beans and hands them to one UserRepository, returning its rx
 * Observable to the caller unchanged. The model keeps no state apart from that repository. A few
 * calls skip the repository and post straight to a fixed path through RepositoryUtils.post, giving
 * it the result class to map to. Two of these pick their path from an integer type flag. As an
 * AndroidViewModel it is fetched per activity through ViewModelProviders, as SettingPresenter
 * does.
 */
package com.ixvaza.fastxagent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.model.UserModel
import com.ixvaza.fastxagent.mine.repository.UserRepository
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequestNew
import com.ixvaza.fastxagent.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PageNoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.ProfitDetailRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RegisterRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RevertDetailRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.VerifySMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.CardListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WalletTypeResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.fastxagent.mine.repository.impl.UserRepositoryImpl

import java.io.File

import rx.Observable

/**
 * The constructor takes only an Application, so ViewModelProviders' default AndroidViewModel
 * factory can build it. Within one activity, every presenter asking for it shares the same
 * instance.
 */
class UserIModelImpl(application : Application): AndroidViewModel(application), UserModel {
    /**
     * Created once per model instance and used by every repository-backed call below.
     */
    private val userRepository: UserRepository = UserRepositoryImpl()

    override fun getUserInfo(): Observable<LoginResult> {
        return userRepository.getUserInfo()
    }

    /**
     * Copies the three arguments onto the bean's fields without checking them, so empty strings go
     * to the repository as they are.
     */
    override fun register(phone: String, pwd: String, code: String): Observable<BaseResult> {
        val request = RegisterRequest()
        request.phone = phone
        request.pwd = pwd
        request.code = code
        return userRepository.register(request)
    }

    /**
     * The integer type is copied into the request unchanged; nothing here limits its range.
     */
    override fun sendSMS(phone: String, type: Int): Observable<BaseResult> {
        val request = SendSMSRequest()
        request.phone = phone
        request.type = type
        return userRepository.sendSMS(request)
    }

    /**
     * The repository method for this call is named verificationSMS, not verifySMS.
     */
    override fun verifySMS(phone: String, code: String): Observable<BaseResult> {
        val request = VerifySMSRequest()
        request.phone = phone
        request.code = code
        return userRepository.verificationSMS(request)
    }

    /**
     * modifyPass, resetPass and idResetPass all take the same PassWordRequest bean, which the
     * caller fills in. They differ only in the repository method they call.
     */
    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.modifyPass(request)
    }

    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return userRepository.resetPass(request)
    }

    override fun idResetPass(request: PassWordRequest): Observable<BaseResult> {

        return userRepository.idResetPass(request)
    }

    override fun logout(): Observable<BaseResult> {
        return userRepository.logout()
    }

    override fun getCardInfo(): Observable<CardListResult> {
        return userRepository.getCardInfo()
    }

    /**
     * The arguments are positional, so the order name, idcard, num, nature must match
     * BindBusinessRequest's constructor.
     */
    override fun bindBusiness(name: String,idcard:String, num: String, nature: Int): Observable<BaseResult>{
        val request = BindBusinessRequest(name,idcard, num, nature)
        return userRepository.bindBusiness(request)
    }

    /**
     * Returns a LoginResult, the same type that getUserInfo returns.
     */
    override fun switchAccount(userType: String, userNum: String): Observable<LoginResult>{
        val request = SwitchAccountRequest(userType, userNum)
        return userRepository.switchAccount(request)
    }

    /**
     * email may be null and is passed on as null; content and phone are non-null.
     */
    override fun feedBack(content: String, email: String?, phone: String): Observable<BaseResult>{
        val request = FeedBacksRequest(content, email, phone)
        return userRepository.feedBack(request)
    }



    /**
     * The six nullable card fields go into one request bean, and the file list is passed beside it
     * as a separate argument rather than inside the bean.
     */
    override fun addSettlementaCard(
            screenNum: String?,
            resphone: String?,
            areaName: String?,
            bankHeadname: String?,
            bankName: String?,
            bankNum: String?,
            files:List<File>
    ): Observable<BaseResult> {
        return userRepository.addSettlementaCard(BindSettlementaCardRequestNew(screenNum, resphone, areaName,bankHeadname,bankName,bankNum),files)
    }
    /**
     * The nullable id is passed through without a null check.
     */
    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        return userRepository.deleteSettlementaCard(id)
    }
    /**
     * Passes the nullable id through unchanged, like deleteSettlementaCard.
     */
    override fun updateDebitCard(id: String?): Observable<BaseResult> {
        return userRepository.updateDebitCard(id)
    }

    /**
     * Only the page and date range come from the caller; the bean's fourth constructor argument is
     * always null here.
     */
    override fun profitDetail(pageNo: Int, startDate: String?, endDate: String?): Observable<ProfitDetailResult> {
        val request = ProfitDetailRequest(pageNo, startDate, endDate,null)
        return userRepository.profitDetail(request)
    }

    /**
     * withdrawal, validationPayPass, payPassSms and updatePayPass send caller-built beans of
     * *Result types as their requests and get back a plain BaseResult.
     */
    override fun withdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return userRepository.withdrawal(result)
    }

    override fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return userRepository.validationPayPass(result)
    }

    override fun payPassSms(result: PayPassSmsResult): Observable<BaseResult> {
       return userRepository.payPassSms(result)
    }
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return userRepository.updatePayPass(result)
    }
    /**
     * The Observable's element type is BalanceInfoRequest, so callers read the balance from that
     * bean.
     */
    override fun getBalanceInfo(): Observable<BalanceInfoRequest> {
        return userRepository.getBalanceInfo()
    }
    /**
     * No bean is built here; all six filters go to the repository as separate arguments, with the
     * nullable ones possibly null.
     */
    override fun accountsList(
        pageNo: Int,
        type: Int,
        merType: String?,
        walletType: String?,
        startDate: String?,
        endDate: String?
    ): Observable<AccountsListRequest> {
        return userRepository.accountsList(pageNo, type, merType, walletType, startDate, endDate)
    }

    override fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return userRepository.withdrawalManageList(request)
    }

    override fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return userRepository.withdrawalManageApplyFor(request)
    }

    override fun withdrawalManageAudit(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return userRepository.withdrawalManageAudit(request)
    }

    override fun updateFreezeState(): Observable<UpdateFreezeStateResult> {
        return userRepository.updateFreezeState()
    }

    /**
     * Skips userRepository and posts the caller's TypeRequest to a fixed path, mapping the reply
     * to WalletTypeResult.
     */
    override fun getWalletType(request: TypeRequest): Observable<WalletTypeResult> {
        return RepositoryUtils.post("/cashWithdrawal/getWalletDetailsType.do", request, WalletTypeResult::class.java)
    }

    /**
     * Same direct-post pattern, mapping the reply to RecruitTeamResponse.
     */
    override fun getRecruitTeam(request: RecruitTeamRequest): Observable<RecruitTeamResponse> {
        return RepositoryUtils.post("/basics/propagandaList.do", request, RecruitTeamResponse::class.java)
    }

    /**
     * type 0 selects the activation counts path; any other value, including negatives, selects
     * compliance. For example, type = 1 gives getComplianceCounts.do.
     */
    override fun getRevertList(request: PageNoRequest, type: Int): Observable<ProfitRevertListResult> {
        val url = if (type == 0) {
            "/cashWithdrawal/getActivationCounts.do"
        } else {
            "/cashWithdrawal/getComplianceCounts.do"
        }
        return RepositoryUtils.post(url, request, ProfitRevertListResult::class.java)
    }

    /**
     * Uses the same mapping as getRevertList: type 0 gives getActivationDetails.do and anything
     * else gives getComplianceDetails.do. The two type values should stay in step between list and
     * detail screens.
     */
    override fun getRevertDetail(request: RevertDetailRequest, type: Int): Observable<ProfitRevertDetailResult> {
        val url = if (type == 0) {
            "/cashWithdrawal/getActivationDetails.do"
        } else {
            "/cashWithdrawal/getComplianceDetails.do"
        }
        return RepositoryUtils.post(url, request, ProfitRevertDetailResult::class.java)
    }
}
