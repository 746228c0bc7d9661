/*
 * Implements AuthRepository by sending each verification call to one server path through
 * RepositoryUtils.post and returning an rx Observable of the class passed last. No state is kept,
 * so the calls have no required order. The post overload that runs depends on what is passed: no
 * body, a request object, a single File, or a request plus a list of Files.
 */
package com.ixvaza.fastxagent.mine.repository.impl

import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.mine.repository.AuthRepository
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AuthRealRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.CardBinRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult

import java.io.File

import rx.Observable

/**
 * Description: 认证接口实现类
 *
 */
class AuthRepositoryImpl: AuthRepository {
    /**
     * The nullable screenNum is wrapped in a new CardBinRequest, so a null value is sent as that
     * request's field, and the reply is decoded as CardBin.
     */
    override fun getBankBin(screenNum: String?): Observable<CardBin> {
        return RepositoryUtils.post("/basics/getCardBinInfo.do", CardBinRequest(screenNum), CardBin::class.java)
    }

    /**
     * onAuthCard and onAuthTradeCard take the same AuthCardRequest and differ only in path.
     */
    override fun onAuthCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cardBag/addCardBag.do", authCard, BaseResult::class.java)
    }

    override fun onAuthTradeCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/cardBag/addCard.do", authCard, BaseResult::class.java)
    }

    /**
     * Uses the same path and request type as UserRepositoryImpl.sendSMS.
     */
    override fun sendSMS(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/basics/getForGetSmsCode.do", sendSMSRequest, BaseResult::class.java)
    }

    /**
     * The files list travels with the request through the overload that takes both.
     */
    override fun onAuthReal(request: AuthRealRequest,
                            files: List<File>): Observable<BaseResult> {
        return RepositoryUtils.post("/userLogin/updateMerchantCa.do", request, files, BaseResult::class.java)
    }

    override fun bindSettlementCard(request: BindSettlementaCardRequest,
                                    files: List<File>): Observable<RealAuthenticationBean> {
        return RepositoryUtils.post("/agentInfo/addAgentInfoTwo.do", request, files, RealAuthenticationBean::class.java)
    }

    /**
     * The file is sent alone, with no request object, through the single-File overload.
     */
    override fun authFace(file: File): Observable<BaseResult> {
        return RepositoryUtils.post("/ocr/updateLDLive.do", file, BaseResult::class.java)
    }

    /**
     * Only the path and the expected result type reach post; no body is sent.
     */
    override fun getBankAddress(): Observable<BankAreaListResult> {
        return RepositoryUtils.post("/basics/getBankAreaList.do", BankAreaListResult::class.java)
    }

    override fun getBankHead(request: AreaRequest): Observable<BankHeadListResult> {
        return RepositoryUtils.post("/basics/getBankHeadList.do", request, BankHeadListResult::class.java)
    }

    override fun getBankInfo(request: AreaBranchRequest): Observable<BankInfoListResult> {
        return RepositoryUtils.post("/basics/getBankInfoList.do", request, BankInfoListResult::class.java)
    }
}
