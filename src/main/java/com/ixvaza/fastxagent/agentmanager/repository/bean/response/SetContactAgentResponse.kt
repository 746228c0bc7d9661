/*
 * Serializable response bean carrying a single nullable resultData string.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import java.io.Serializable

class SetContactAgentResponse:Serializable {
    var resultData:String? = null
}
