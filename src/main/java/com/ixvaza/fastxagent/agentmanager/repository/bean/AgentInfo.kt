/*
 * Serializable agent record held in several list results, with a status label derived from
 * agentStatus.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean

import java.io.Serializable

class AgentInfo:Serializable {

    var id: String? = null
    var agentName: String? = null
    var agentNum: String? = null
    var agentStatus: Int? = 0

    var applyNum: String? = null
    var posType: String? = null
    var localdate: String? = null
    var xAgentName: String? = null
    var xAgentNum: String? = null

    /**
     * Codes 2 and 3 map to the same label. A null agentStatus, or an unlisted code such as 6,
     * yields an empty string, while the default of 0 yields code 0's label.
     */
    val status:String
    get() {
        var str = ""
        when(agentStatus) {
            0 -> str = "正式"
            1 -> str = "待上传资质"
            2 -> str = "审核中"
            4 -> str = "申请打回"
            5 -> str = "已注销"
            3 -> str = "审核中"
        }
        return str
    }
}
