package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

/**
 * Query for getAgentManager: the page and an optional date range.
 */
class AgentManagerRequest(var pageNo:Int,var startDate:String?,var endDate:String?):Serializable
