/*
 * Implements TradeQueryIModel as an AndroidViewModel, so a screen can get it from
 * ViewModelProviders and it lasts across configuration changes. The trade queries build a request
 * bean and pass it to a TradeQueryRepositoryImpl that each instance owns. The two voucher queries
 * skip the repository and post straight to relative paths through RepositoryUtils. No method keeps
 * state between calls; each one only returns the Observable it gets back.
 */
package com.ixvaza.fastxagent.bill.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.bill.model.TradeQueryIModel
import com.ixvaza.fastxagent.bill.repository.TradeQueryRepository
import com.ixvaza.fastxagent.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.fastxagent.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.fastxagent.bill.repository.bean.request.VoucherListRequest
import com.ixvaza.fastxagent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherChargeListResult
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherListResult
import com.ixvaza.fastxagent.bill.repository.impl.TradeQueryRepositoryImpl
import com.ixvaza.fastxagent.common.bean.AgentTranSumBean
import com.ixvaza.fastxagent.common.bean.response.AgentTranSumResult
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils

import rx.Observable

class TradeQueryIModelImpl(application: Application) : AndroidViewModel(application), TradeQueryIModel {
    /**
     * Created once per model instance and shared by the four trade queries.
     */
    private val mRepository: TradeQueryRepository = TradeQueryRepositoryImpl()

    /**
     * 交易查询
     */
    override fun getTradeRecordData(type: Int?, pageNo: Int, startDate: String?, endDate: String?): Observable<TradeRecordResult> {
        // The type argument is not read; the request always gets the literal 4, plus pageNo and
        // the two dates.
        return mRepository.getTradeRecordData(TradeQueryRequest(4, pageNo, startDate, endDate))
    }

    /**
     * 按日交易统计
     */
    override fun getTradeRecordData(type: Int?, pageNo: Int, localdate: String?): Observable<DailyTradeRecordResult> {
        // The same fixed 4 is used here, with one date instead of a range.
        return mRepository.getDailyTradeRecordData(TradeQueryRequest(4, pageNo, localdate))
    }

    /**
     * 交易查询详情
     */
    override fun getTradeDetailed(serial: String?): Observable<CommonDetailedResult> {
        // serial is wrapped as given, null included.
        return mRepository.getTradeDetailed(TradeDetailedRequest(serial))
    }


    /**
     * 交易分润信息查询
     */
    override fun getAgentTranSum(request: AgentTranSumBean?): Observable<AgentTranSumResult> {
        // The caller's bean, which may be null, is passed through unchanged.
        return mRepository.getAgentTranSum(request)
    }

    /**
     * 服务费列表查询
     */
    override fun getChargeList(): Observable<VoucherChargeListResult> {
        // Sends no request body; the response is parsed into VoucherChargeListResult.
        return RepositoryUtils.post("/voucher/getChargeMoney.do", VoucherChargeListResult::class.java)
    }

    /**
     * 商户返现余额列表
     */
    override fun getVoucherList(request: VoucherListRequest?): Observable<VoucherListResult> {
        // The request, possibly null, is the body of the post, and the reply is parsed into
        // VoucherListResult.
        return RepositoryUtils.post("/voucher/getMerVocherList.do", request, VoucherListResult::class.java)
    }
}
