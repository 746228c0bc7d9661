/*
 * Declares callbacks that deliver deal summary lists with refresh and empty flags.
 */
package com.ixvaza.fastxagent.bill.view

import com.ixvaza.fastxagent.common.bean.DealSummaryBean

/**
 * 交易汇总页的View
 */
interface DealSummaryIView{

    fun onTradeRecordData(datas: List<DealSummaryBean>?, isRefresh: Boolean, isNull: Boolean)

    /**
     * Reports a failed load, telling the view whether it was a refresh.
     */
    fun onFailure(isRefresh: Boolean)

}
