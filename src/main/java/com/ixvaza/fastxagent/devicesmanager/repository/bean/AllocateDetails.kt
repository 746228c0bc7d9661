/*
 * Serializable holder in which the isBound and activate flags are nullable Ints, while the other
 * seven fields are nullable strings.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

class AllocateDetails:Serializable {
    var isBound:Int? = null
    var activate:Int? = null
    var agentNum:String? = null
    var agentName:String? = null
    var machineNum:String? = null
    var manuCode:String? = null
    var manuName:String? = null
    var posType:String? = null
    var model:String? = null
}
