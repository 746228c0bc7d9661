/*
 * Serializable name-and-number pair that NextAgentListResult holds in its list.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean

import java.io.Serializable

class NextAgentInfo:Serializable {
    var agentName:String? = null
    var agentNum:String? = null
}
