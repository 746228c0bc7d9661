package com.ixvaza.fastxagent.mine.repository.bean

/**
 * Description:提现审核
 */
class WithdrawalManageListItemResult {
    /**
     * id :
     * agentNum :
     * linkMan :
     * agentName :
     * applyTime : 2019-11-01 16:30
     * status : 0排队：代办状态未审核 1：审核通过 2：审核拒绝
     * remarks : null
     */

    var id: String? = null
    var agentNum: String? = null
    var linkMan: String? = null
    var agentName: String? = null
    var applyTime: String? = null
    /**
     * This is a string code as the list and the review screen read it: "0" passed, "1" rejected, "2" pending. remarks may be null.
     */
    var status: String? = null
    var remarks: String? = null
}
