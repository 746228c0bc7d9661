package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AgentMoneyRequest {

    /**
     * inAgentNum : null
     * posType : null
     * pageNo : 0
     */

    var inAgentNum: String? = null
    var posType: String? = null
    /**
     * Non-null Int, so a page number is always present: 0 when never set.
     */
    var pageNo: Int = 0
}
