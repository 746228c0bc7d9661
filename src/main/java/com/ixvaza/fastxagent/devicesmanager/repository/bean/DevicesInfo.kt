/*
 * Serializable device detail holder in which every field starts null, except activate and isbound,
 * which start at 0, and isCheck, which starts false.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

/**设备详情实体类*/
class DevicesInfo: Serializable
{
    var model:String? = null
    var agentName:String? = null
    var addDate: String? = null
    var machineNum:String? = null
    var agentNum:String? = null
    var manuCode:String? = null
    var manuName:String? = null
    var posType: Int? = null
    var activate:Int? = 0
    var belongAgentName:String? = null
    var isbound:Int? = 0
    var achievement:String? = null
    var actName:String? = null
    // This is the only field that cannot be null, and it starts false.
    var isCheck:Boolean = false
}
