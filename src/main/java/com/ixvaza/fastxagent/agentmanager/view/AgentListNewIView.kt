/*
 * View callback receiving a nullable AgentInfo page plus refresh and empty flags.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo

interface AgentListNewIView {
    fun onAgentList(list: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean)
}
