/*
 * Paging request for getAgentList: a page number plus an optional agentName.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

class AgentListRequest(var pageNo:Int,var agentName:String?):Serializable
