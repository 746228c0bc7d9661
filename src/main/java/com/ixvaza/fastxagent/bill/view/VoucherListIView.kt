/*
 * Declares two callbacks: one delivers a nullable string list, the other a page of voucher entries
 * with refresh and empty flags.
 */
package com.ixvaza.fastxagent.bill.view

import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherListResult

/**
 * 凭证列表页的View
 */
interface VoucherListIView{

    fun onGetServiceList(result: List<String>?)

    fun onGetVoucherList(datas: List<VoucherListResult.Data>?, isRefresh: Boolean, isNull: Boolean)

}
