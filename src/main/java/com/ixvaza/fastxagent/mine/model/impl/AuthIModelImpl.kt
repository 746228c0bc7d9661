/*
 * Implements AuthIModel as an AndroidViewModel that forwards each call to an AuthRepositoryImpl it
 * creates and holds privately. Most methods pass their arguments straight through. The card and
 * SMS methods first build request objects from loose parameters, and onAuthCard also derives an
 * entry type from whether an SMS code was given. The only state is the repository reference, so
 * the methods have no required calling order.
 */
package com.ixvaza.fastxagent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.text.TextUtils

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.mine.model.AuthIModel
import com.ixvaza.fastxagent.mine.repository.AuthRepository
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
import com.ixvaza.fastxagent.mine.repository.impl.AuthRepositoryImpl

import java.io.File

import rx.Observable

class AuthIModelImpl(application: Application) : AndroidViewModel(application), AuthIModel {

    /**
     * Created directly here rather than supplied from outside, so each ViewModel instance has its
     * own repository.
     */
    private val mRepository: AuthRepository = AuthRepositoryImpl()

    override fun getBankBin(screenNum: String): Observable<CardBin> = mRepository.getBankBin(screenNum)

    override fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String, code: String?, merno: String?): Observable<BaseResult> {
        // Uses the five-argument constructor, so the SMS code travels inside the request.
        val request = AuthCardRequest(name, idcard, cardNum, phone, code)
        // entry type "2" when an SMS code is supplied, otherwise "1"
        request.entryType = if (TextUtils.isEmpty(code)) "1" else "2"
        // merno is copied as given, null included, with no check.
        request.merno = merno
        return mRepository.onAuthCard(request)
    }

    /**
     * Uses the four-argument constructor, and sets neither entryType nor merno, unlike onAuthCard.
     */
    override fun onAuthTradeCard(name: String, idcard: String, cardNum: String, phone: String): Observable<BaseResult> = mRepository.onAuthTradeCard(AuthCardRequest(name, idcard, cardNum, phone))

    /**
     * Inside apply the request is the receiver, so this.phone is the request property and bare
     * phone is the method parameter; dropping "this." would assign the parameter to itself.
     */
    override fun sendSMS(phone: String, type: Int): Observable<BaseResult> = mRepository.sendSMS(SendSMSRequest().apply {
        this.phone = phone
        this.type = type
    })

    /**
     * name and idcard are wrapped into an AuthRealRequest, while the files go to the repository as
     * a separate argument.
     */
    override fun onAuthReal(name: String?, idcard: String?, files: List<File>): Observable<BaseResult> = mRepository.onAuthReal(AuthRealRequest(name, idcard), files)

    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>): Observable<RealAuthenticationBean> = mRepository.bindSettlementCard(request, files)

    override fun authFace(file: File): Observable<BaseResult> = mRepository.authFace(file)
    override fun getBankAddress(): Observable<BankAreaListResult> = mRepository.getBankAddress()

    override fun getBankHead(request: AreaRequest): Observable<BankHeadListResult> = mRepository.getBankHead(request)

    override fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult> = mRepository.getBankInfo(request)

}
