/*
 * Serializable holder of seven nullable strings and a non-null isCheck flag that starts false.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

/**兑换POS设备（简略）*/
class PosDevicesBean: Serializable
{
    var posType:String? = null
    var model:String? = null
    var machineNum:String? = null
    var manuName:String? = null
    var posNo:String? = null
    var belongAgentName:String? = null
    var actName:String? = null
    // This is the only field that cannot hold null.
    var isCheck:Boolean = false
}
