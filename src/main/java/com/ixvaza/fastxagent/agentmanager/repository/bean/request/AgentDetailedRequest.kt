package com.ixvaza.fastxagent.agentmanager.repository.bean.request

import java.io.Serializable

/**
 * 查询商户详情
 */
class AgentDetailedRequest(var agentNum:String?):Serializable
