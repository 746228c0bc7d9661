/*
 * Implements UserRepository by mapping each account, password, withdrawal and settlement-card call
 * to one server path through RepositoryUtils.post. Each method returns an rx Observable of the
 * class given last. No state is held between calls. Most methods forward their argument as the
 * body. accountsList, deleteSettlementaCard and updateDebitCard build a fresh body object from
 * plain parameters first. Methods with no argument use the body-less overload, and
 * addSettlementaCard adds a list of files.
 */
package com.ixvaza.fastxagent.mine.repository.impl

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.repository.UserRepository
import com.ixvaza.fastxagent.mine.repository.bean.AccountsListResult
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequestNew
import com.ixvaza.fastxagent.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.ProfitDetailRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RegisterRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SwitchAccountRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.VerifySMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.CardIDBean
import com.ixvaza.fastxagent.mine.repository.bean.response.CardListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalResult

import java.io.File

import rx.Observable

/**
 * Description: 用户模块接口实现类
 */
class UserRepositoryImpl : UserRepository {

    /**
     * Sent with no body; the reply is decoded as LoginResult, the same type that switchAccount
     * returns.
     */
    override fun getUserInfo(): Observable<LoginResult> {
        return RepositoryUtils.post("/adminInfo/getAgentInfo.do", LoginResult::class.java)
    }

    /**
     * This argument and those of withdrawal, validationPayPass and payPassSms have types named as
     * results, but each is sent as the request body. The replies are read only as BaseResult.
     */
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/updatePass.do", result, BaseResult::class.java)
    }

    override fun withdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/uplayCashWithdrawal.do", result, BaseResult::class.java)
    }

    override fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/checkOldPass.do", result, BaseResult::class.java)
    }

    override fun payPassSms(result: PayPassSmsResult): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/checkCardNum.do", result, BaseResult::class.java)
    }

    /**
     * Sent with no body; the reply is decoded into BalanceInfoRequest, the type named in the
     * return.
     */
    override fun getBalanceInfo(): Observable<BalanceInfoRequest> {
        return RepositoryUtils.post("/cashWithdrawal/getSettlementCard.do", BalanceInfoRequest::class.java)
    }

    /**
     * Copies all six arguments into a new AccountsListResult, which becomes the body, and decodes
     * the reply as AccountsListRequest. Nullable filters pass through as they are. For example,
     * pageNo 2 and type 1 with no dates send startDate and endDate as null.
     */
    override fun accountsList(pageNo: Int, type: Int, merType: String?, walletType: String?, startDate: String?, endDate: String?): Observable<AccountsListRequest> {
        val result = AccountsListResult()
        result.pageNo = pageNo
        result.type = type
        result.merType = merType
        result.walletType = walletType
        result.startDate = startDate
        result.endDate = endDate
        return RepositoryUtils.post("/cashWithdrawal/getAccountsDetailed.do", result, AccountsListRequest::class.java)
    }

    override fun register(request: RegisterRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/userLogin/addUser.do", request, BaseResult::class.java)
    }

    /**
     * modifyPass, resetPass and idResetPass all take a PassWordRequest and differ only in path, so
     * the method chosen decides which endpoint receives the same fields.
     */
    override fun modifyPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/adminInfo/changePass.do", request, BaseResult::class.java)
    }

    override fun resetPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/adminInfo/forgetPwdOne.do", request, BaseResult::class.java)
    }

    override fun idResetPass(request: PassWordRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/adminInfo/forgetPwdTwo.do", request, BaseResult::class.java)
    }

    /**
     * Same path and request type as AuthRepositoryImpl.sendSMS.
     */
    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/basics/getForGetSmsCode.do", sendSMSRequest, BaseResult::class.java)
    }

    override fun verificationSMS(verifySMSRequest: VerifySMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merapp/verifyCode", verifySMSRequest, BaseResult::class.java)
    }

    /**
     * logout, getCardInfo and updateFreezeState send no body; only the expected reply type differs
     * between them.
     */
    override fun logout(): Observable<BaseResult> {
        return RepositoryUtils.post("/userLogin/outLogin.do", BaseResult::class.java)
    }

    override fun getCardInfo(): Observable<CardListResult> {
        return RepositoryUtils.post("/accounts/getAccountsInfoList.do", CardListResult::class.java)
    }

    override fun bindBusiness(request: BindBusinessRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/merchantInfo/getMerBinDing.do", request, BaseResult::class.java)
    }

    /**
     * Returns the same LoginResult type as login and getUserInfo.
     */
    override fun switchAccount(request: SwitchAccountRequest): Observable<LoginResult> {
        return RepositoryUtils.post("/userLogin/updateUserLogin.do", request, LoginResult::class.java)
    }

    override fun feedBack(request: FeedBacksRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/basics/addFeedBack.do", request, BaseResult::class.java)
    }

    override fun profitDetail(request: ProfitDetailRequest): Observable<ProfitDetailResult> {
        return RepositoryUtils.post("/transaction/getDistributionDetails.do", request, ProfitDetailResult::class.java)
    }

    /**
     * Each of the three withdrawal-manage calls pairs its own request type with one path. Only
     * this list call decodes a typed result; the apply and audit calls return BaseResult.
     */
    override fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return RepositoryUtils.post("/cashWithdrawal/getAgentThawApply.do", request, WithdrawalManageListResult::class.java)
    }

    override fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/cashWithdrawalApplication.do", request, BaseResult::class.java)
    }

    override fun withdrawalManageAudit(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cashWithdrawal/examineThawApply.do", request, BaseResult::class.java)
    }

    override fun updateFreezeState(): Observable<UpdateFreezeStateResult> {
        return RepositoryUtils.post("/cashWithdrawal/getCashFrozenStatus.do", UpdateFreezeStateResult::class.java)
    }

    /**
     * The request and its files go out together through the overload that takes both.
     */
    override fun addSettlementaCard(request: BindSettlementaCardRequestNew, files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/accounts/addAccountsInfo.do", request, files, BaseResult::class.java)
    }

    /**
     * Wraps the id in a new CardIDBean. A null id is not rejected here and is sent as a null
     * field.
     */
    override fun deleteSettlementaCard(id: String?): Observable<BaseResult> {
        val bean = CardIDBean()
        bean.id = id
        return RepositoryUtils.post("/accounts/delAccountsInfo.do", bean, BaseResult::class.java)
    }

    /**
     * Builds the same CardIDBean body as deleteSettlementaCard, and only the path differs.
     * Swapping the two paths would therefore swap the two actions.
     */
    override fun updateDebitCard(id: String?): Observable<BaseResult> {
        val bean = CardIDBean()
        bean.id = id
        return RepositoryUtils.post("/accounts/setAccountsInfo.do", bean, BaseResult::class.java)
    }
}
