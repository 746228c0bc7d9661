/*
 * Declares the authentication and bank-lookup operations of the mine module. Each one returns an
 * RxJava 1 Observable, so callers subscribe to receive the result instead of getting it directly.
 * AuthIModelImpl implements every one by delegating to an AuthRepository.
 */
package com.ixvaza.fastxagent.mine.model

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult

import java.io.File

import rx.Observable

interface AuthIModel {
    fun getBankBin(screenNum: String): Observable<CardBin>
    /**
     * code and merno may be null; AuthIModelImpl uses an empty or null code to choose entry type
     * "1".
     */
    fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String, code: String?, merno: String?): Observable<BaseResult>
    fun onAuthTradeCard(name: String, idcard: String, cardNum: String, phone: String): Observable<BaseResult>
    fun sendSMS(phone: String, type: Int): Observable<BaseResult>
    /**
     * name and idcard may be null, and the files are passed alongside them rather than inside a
     * request object.
     */
    fun onAuthReal(name: String?, idcard: String?, files: List<File>): Observable<BaseResult>
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<RealAuthenticationBean>
    fun authFace(file: File): Observable<BaseResult>
    /**
     * Of the three bank lookups, this one takes no input. getBankHead takes an AreaRequest and
     * getBankInfo takes an AreaBranchRequest.
     */
    fun getBankAddress(): Observable<BankAreaListResult>
    fun getBankHead(request: AreaRequest): Observable<BankHeadListResult>
    fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult>
}
