/*
 * Declares the asynchronous calls for identity checks and bank-card verification, each returning
 * an RxJava Observable that callers subscribe to for the result. Real-name authentication and
 * settlement-card binding take a request object plus a list of Files sent with it. The face check
 * takes one File. Bank lookups for head banks, branches, areas and card BIN return typed results
 * that can fill card forms. Calls that only report a status return BaseResult.
 */
package com.ixvaza.fastxagent.mine.repository

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import rx.Observable
import java.io.File

interface AuthRepository {
    /**
     * 新的认证实名
     */
    fun onAuthReal(authRealRequest: AuthRealRequest, selectFileList: List<File>): Observable<BaseResult>

    /**
     * 刷脸认证 测试
     */
    fun authFace(fileList: File):Observable<BaseResult>

    /**
     * 新的认证储蓄卡
     */
    fun onAuthCard(authCard: AuthCardRequest): Observable<BaseResult>

    /**
     * 用户认证信用卡
     */
    fun onAuthTradeCard(authCard: AuthCardRequest): Observable<BaseResult>

    /**
     * Unlike the other calls, this one returns a RealAuthenticationBean, so callers read agentNum
     * and msg instead of a BaseResult.
     */
    fun bindSettlementCard(bindSettlementaCardRequest: BindSettlementaCardRequest, selectFileList:List<File>):Observable<RealAuthenticationBean>

    /**
     * The head-bank list is narrowed by the area given in AreaRequest.
     */
    fun getBankHead(request: AreaRequest):Observable<BankHeadListResult>
    /**
     * Branch lookup takes its own AreaBranchRequest rather than the AreaRequest used for head
     * banks.
     */
    fun getBankInfo(request: AreaBranchRequest):Observable<BankInfoListResult>
    /**
     * Takes no arguments, so callers cannot filter the area list by any input.
     */
    fun getBankAddress():Observable<BankAreaListResult>
    /**
     * UserRepository declares a sendSMS with the same request and result types.
     */
    fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult>

    /**
     * num may be null. The returned CardBin carries the bank name, card type and noth for that
     * number.
     */
    fun getBankBin(num:String?):Observable<CardBin>
}
