/*
 * Serializable holder of seven nullable strings, all null after the no-argument constructor until
 * each one is set.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

class AgentPosDevicesBean:Serializable {
    var actName:String? = null
    var agentName:String? = null
    var posType:String? = null
    var machineNum:String? = null
    var achievement:String? = null
    var isBound:String? = null
    var activate:String? = null

}
