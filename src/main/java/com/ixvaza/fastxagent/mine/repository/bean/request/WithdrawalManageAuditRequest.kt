/*
 * Body naming an id, an agentNum and a status, all nullable strings.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class WithdrawalManageAuditRequest {
    var id: String? = null
    var agentNum: String? = null
    var status: String? = null
}
