package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo
import java.io.Serializable

/**
 * 所有已完成开户列表实体类的集合
 */
class AgentListNewResult:Serializable {

    //所有的列表集合
    var getDataList: MutableList<AgentInfo>? = null

}
