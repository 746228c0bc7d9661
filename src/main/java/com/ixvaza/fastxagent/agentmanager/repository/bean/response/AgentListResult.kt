/*
 * Serializable wrapper around a nullable list of AgentInfo records.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

class AgentListResult:Serializable {
    var getAgent:List<AgentInfo>? = null
}
