/*
 * Mutable holder of an agent number and POS type, filled after construction.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class AgentInfoDetailsRequest {

    /**
     * agentNum : 0001234
     * posType : null
     */

    var agentNum: String? = null
    var posType: String? = null
}
