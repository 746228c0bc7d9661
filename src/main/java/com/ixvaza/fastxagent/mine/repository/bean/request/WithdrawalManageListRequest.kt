/*
 * List filter of status, date range and page number, all sent as strings.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class WithdrawalManageListRequest {
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var pageNo: String? = null
}
