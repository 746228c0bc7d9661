/*
 * Result of getAgentManager: two counts held as strings, plus a mutable list of AgentInfo.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

/**
 * 首页代理商结果
 */
class AgentManagerResult:Serializable {

    //信息数量
    var couns:String? = null
    //月申请数量
    var monthCounts:String? = null
    var getDataList:MutableList<AgentInfo>? = null
}
