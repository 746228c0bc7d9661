/*
 * Serializable data holder with six nullable strings set through the constructor, and one more
 * that stays null until it is assigned.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

/**使用中设备实体类[简化]*/
class ActivationDevices(
        var machineNum: String?,
        var adddate: String?,
        var agentName: String?,
        var actName: String?,
        var model: String?,
        var agentNum: String?
) :
    Serializable {
    var achievementDate: String? = null
}
