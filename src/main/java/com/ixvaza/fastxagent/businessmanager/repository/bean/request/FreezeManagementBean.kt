/*
 * A query body of date range, agentNumApp, posType and pageNo; pageNo is text here, not an Int.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * 冻结金额列表
 */
class FreezeManagementBean {
    var startDate: String? = null
    var endDate: String? = null
    var agentNumApp: String? = null
    var posType: String? = null
    var pageNo: String? = null
}
