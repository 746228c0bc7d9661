/*
 * Holds filter and paging values for an agent POS application query as nullable strings; unlike
 * the merchant requests, it is not Serializable.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AgentApplyPosRequest(agentNum: String?, xAgentNum: String?, applyType: String?,
                           result: String?, handleRs: String?, pageNo: String?, posType: String?) {
    var agentNum: String? = null
    var xAgentNum: String? = null
    var applyType: String? = null
    var result: String? = null
    var handleRs: String? = null
    /**
     * The page number is kept as a string here, not as an Int like the other paging requests.
     */
    var pageNo: String? = null
    var posType: String? = null
    init {
        this.agentNum = agentNum
        this.xAgentNum = xAgentNum
        this.applyType = applyType
        this.result = result
        this.handleRs = handleRs
        this.pageNo = pageNo
        this.posType = posType
    }
}
