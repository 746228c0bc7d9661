package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * 欠款列表 and 还款记录; status "0" 历史, "1" 当前
 */
class OweMoneyListRequest {
    var startDate: String? = null
    var endDate: String? = null
    var status: String? = null
    var pageNo: String? = null
    var posType: String? = null
}
