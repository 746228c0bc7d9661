/*
 * View callback receiving a nullable NextAgentInfo page plus refresh and empty flags.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo

interface AgentListIView {
    fun onAgentList(list: MutableList<NextAgentInfo>?, isRefresh: Boolean, isNull: Boolean)
}
