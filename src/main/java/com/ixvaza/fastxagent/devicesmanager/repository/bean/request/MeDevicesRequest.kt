/*
 * Serializable request with ten constructor values, where nine become properties and machineType
 * only seeds posType.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

/**
 * machineType is not stored, so a later change to posType leaves no other copy of that value.
 */
class MeDevicesRequest(
        var pageNo: Int,
        var actId: String?,
        var agentNum: String?,
        var isbound: String?,
        var activate: String?,
        var machineModel: String?,
        var manuNum: String?,
        var machineNum: String?,
        machineType: String?,
        var achievement: String?
) : Serializable {
    /**
     * 1 我的设备 2未绑定机具
     */
    var posType: String? = machineType

}
