package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * The agent's own unfinished registration, if any.
 */
class AgentInfoStepsBean {
    var userRzAgent: UserRzAgent? = null
    var agentLevel: String? = null

    class UserRzAgent {
        var id: String? = null
        // "1" settlement card, "2" rate info, "3" rate selection
        var merStatus: String? = null
        var agentType: String? = null
        var merNo: String? = null
    }
}
