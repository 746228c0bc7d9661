/*
 * Has the same five nullable String fields as FreezeManagementBean, with pageNo also kept as text.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

/**
 * 解冻列表
 */
class ThawManagementBean {
    var startDate: String? = null
    var endDate: String? = null
    var agentNumApp: String? = null
    var posType: String? = null
    var pageNo: String? = null
}
