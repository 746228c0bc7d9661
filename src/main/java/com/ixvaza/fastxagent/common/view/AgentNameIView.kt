/*
 * Callback through which a view receives a list of AgentInfo records.
 */
package com.ixvaza.fastxagent.common.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo

interface AgentNameIView {

    fun onAgentList(list: List<AgentInfo>)
}
