package com.ixvaza.fastxagent.mine.repository

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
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
import com.ixvaza.fastxagent.mine.repository.bean.response.CardListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalResult
import rx.Observable
import java.io.File

/**
 * 个人
 */
interface UserRepository {
    /**
     * 获取用户信息
     * */
    fun getUserInfo():Observable<LoginResult>
    /**
     * logout
     * 退出登录
     * */
    fun logout():Observable<BaseResult>

    /**
     * modifyPass
     * 修改密碼
     * */
    fun modifyPass(request:PassWordRequest):Observable<BaseResult>
    /**
     * resetPass
     * 找回登录密碼
     * */
    fun resetPass(request: PassWordRequest):Observable<BaseResult>
    /**
     * idResetPass
     * 找回支付密碼-身份驗證下一步
     * */
    fun idResetPass(request: PassWordRequest):Observable<BaseResult>
    /**
     * register
     * 進件
     * */
    fun register(request: RegisterRequest):Observable<BaseResult>

    /**
     * sendSMS
     * 验证码
     * */
    fun sendSMS(request: SendSMSRequest):Observable<BaseResult>

    /**
     * verificationSMS
     * 重置密码验证验证码
     * */
    fun verificationSMS(request: VerifySMSRequest):Observable<BaseResult>

    /**
     * 余额
     * growth : 2.00
     * income : 56200.00
     * wallet : 108740.00
     * */
    fun getBalanceInfo():Observable<BalanceInfoRequest>

    /**
     * 账户与流水
     * */
    fun accountsList(pageNo:Int,type:Int,merType: String?,walletType:String?,startDate:String?,endDate: String?):Observable<AccountsListRequest>

    /**
     * 收益明细
     * */
    fun profitDetail(request: ProfitDetailRequest):Observable<ProfitDetailResult>

    /**
     * bindBusiness
     * 绑定业务员
     * */
    fun bindBusiness(request: BindBusinessRequest):Observable<BaseResult>
    /**
     * getCardInfo
     * 获取清算卡信息
     * */
    fun getCardInfo():Observable<CardListResult>

    /**
     * addSettlementaCard
     * 绑定结算卡
     * */
    fun addSettlementaCard(request: BindSettlementaCardRequestNew, selectFileList:List<File>):Observable<BaseResult>
    /**
     * deleteSettlementaCard
     * 删除清算卡
     */
    fun deleteSettlementaCard(id:String?):Observable<BaseResult>

    /**
     * switchAccount
     * 切换账户
     * */
    fun switchAccount(request: SwitchAccountRequest):Observable<LoginResult>

    /**
     * 提款申请
     * @commAmount 收益提现申请金额
     * derate 提现费率
     * poundageAmount 实际提现金额
     * servicePrice 提现手续费
     * walletId 收益钱包标识
     *
     */
    fun withdrawal(result: WithdrawalResult): Observable<BaseResult>

    /**
     * 提现明细
     */
    fun withdrawalManageList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult>
    /**
     * feedBack
     * 反馈
     * */
    fun feedBack(request: FeedBacksRequest):Observable<BaseResult>


    /**
     * 设置支付密码--短信验证码
     * */
    fun payPassSms(result: PayPassSmsResult): Observable<BaseResult>
    /**
     * 验证支付密码
     * */
    fun validationPayPass(result: ValidationPayPassResult): Observable<BaseResult>


    /**
     * 修改支付密码
     * */
    fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult>

    /**
     * 审核 拒绝原因
     * */
    fun withdrawalManageAudit(request: WithdrawalManageAuditRequest):Observable<BaseResult>
    /**
     * 申请原因
     * */
    fun withdrawalManageApplyFor(request: WithdrawalManageApplyForRequest):Observable<BaseResult>
    /**
     * updateFreezeState
     * 查询冻结状态
     * */
    fun updateFreezeState(): Observable<UpdateFreezeStateResult>
    /**
     * updateDebitCard
     * 更改借记卡
     * */
    fun updateDebitCard(id:String?): Observable<BaseResult>

}
