/*
 * Declares the account-side operations of the mine module, covering user and card data,
 * registration and SMS, password and pay-password changes, settlement cards, wallets and account
 * lists, profit and revert queries, and withdrawals. Every method returns an RxJava 1 Observable.
 * Writing it fully qualified as rx.Observable or through the import names the same type. Some
 * methods take request objects while others take loose strings and ints, so callers must build
 * each input in the form its method expects.
 */
package com.ixvaza.fastxagent.mine.model

import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PageNoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RevertDetailRequest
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

import java.io.File

import rx.Observable

interface UserModel {
    /**
     * Emits a LoginResult, the same response type that login and switchAccount produce.
     */
    fun getUserInfo(): rx.Observable<LoginResult>
    fun getCardInfo(): rx.Observable<CardListResult>
    fun register(phone: String, pwd: String, code: String): rx.Observable<BaseResult>
    fun sendSMS(phone: String, type: Int): rx.Observable<BaseResult>
    fun logout(): rx.Observable<BaseResult>
    /**
     * Takes a ValidationPayPassResult as its input and answers with a plain BaseResult.
     */
    fun validationPayPass(result: ValidationPayPassResult): rx.Observable<BaseResult>
    fun updateFreezeState(): rx.Observable<UpdateFreezeStateResult>
    /**
     * resetPass, modifyPass and idResetPass all take the same PassWordRequest type, so the fields
     * a caller fills decide which flow is meant.
     */
    fun resetPass(request: PassWordRequest): Observable<BaseResult>
    fun modifyPass(request: PassWordRequest): Observable<BaseResult>
    fun idResetPass(request:PassWordRequest): Observable<BaseResult>
    /**
     * nature is a plain Int passed next to the three strings.
     */
    fun bindBusiness(name: String,idcard:String, num: String,nature:Int): rx.Observable<BaseResult>
    /**
     * Only email may be null; content and phone are required.
     */
    fun feedBack(content: String, email: String?, phone: String): rx.Observable<BaseResult>
    fun payPassSms(result:PayPassSmsResult): rx.Observable<BaseResult>
    fun updatePayPass(result:UpdatePayPassResult):rx.Observable<BaseResult>
    fun getRecruitTeam(request: RecruitTeamRequest): Observable<RecruitTeamResponse>
    /**
     * The card id may be null here and in updateDebitCard.
     */
    fun deleteSettlementaCard(id: String?): Observable<BaseResult>
    fun updateDebitCard(id: String?): Observable<BaseResult>
    /**
     * Every text parameter may be null, while the files list itself may not.
     */
    fun addSettlementaCard(creenNum:String?,resphone:String?, areaName: String?, bankHeadname: String?, bankName: String?, bankNum: String?,files:List<File>): rx.Observable<BaseResult>
    fun getBalanceInfo(): rx.Observable<BalanceInfoRequest>
    fun getWalletType(request: TypeRequest): Observable<WalletTypeResult>
    /**
     * startDate and endDate may be null, as in profitDetail.
     */
    fun accountsList(pageNo:Int,type:Int,merType:String?,walletType:String?, startDate: String?, endDate: String?): rx.Observable<AccountsListRequest>
    /**
     * Switching account answers with a LoginResult, like a fresh login.
     */
    fun switchAccount(userType:String,userNum:String): rx.Observable<LoginResult>
    fun verifySMS(phone: String, code: String):rx.Observable<BaseResult>

    /**
     * type is passed as a separate Int beside the paging request, as it is for getRevertDetail.
     */
    fun getRevertList(request: PageNoRequest,type:Int): Observable<ProfitRevertListResult>
    fun getRevertDetail(request: RevertDetailRequest,type: Int): Observable<ProfitRevertDetailResult>
    /**
     * pageNo is a plain Int with no paging object.
     */
    fun profitDetail(pageNo:Int,startDate:String?,endDate:String?): rx.Observable<ProfitDetailResult>
    /**
     * Takes a WithdrawalResult as its input and answers with a plain BaseResult.
     */
    fun withdrawal(result:WithdrawalResult): rx.Observable<BaseResult>
    /**
     * Apply, audit and list each take their own request type; only the list call returns data
     * beyond a BaseResult.
     */
    fun withdrawalManageApplyFor(request:WithdrawalManageApplyForRequest): Observable<BaseResult>
    fun withdrawalManageAudit(request:WithdrawalManageAuditRequest): Observable<BaseResult>
    fun withdrawalManageList(request:WithdrawalManageListRequest): Observable<WithdrawalManageListResult>
}
