/*
 * Result of getAgentList: a nullable, mutable list of NextAgentInfo entries that stays null until
 * filled.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo
import java.io.Serializable

class NextAgentListResult:Serializable {

    //所有的列表集合
    var getDataList: MutableList<NextAgentInfo>? = null

}
