/*
 * View callbacks for an AgentInfo page with refresh and empty flags, two count strings, and a
 * refresh request.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo

interface AgentManagerIView {
    fun onAgentList(list: MutableList<AgentInfo>?, isRefresh: Boolean, isNull: Boolean)
    fun onAgentStatistics(couns:String?,monthCounts:String?)
    fun onRefresh()
}
