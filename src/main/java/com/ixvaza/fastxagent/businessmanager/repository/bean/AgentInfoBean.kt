/*
 * Every field is a nullable String that starts null, so readers must handle absent values.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * One sub-agent ("partner") row; agentStatus "0".."6".
 */
class AgentInfoBean {
    var agentNum: String? = null
    var agentName: String? = null
    var linkPhone: String? = null
    var localdate: String? = null
    var agentStatus: String? = null
}
