/*
 * Serializable request in which six values come from the constructor, while posType is not a
 * parameter and always starts at 1.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

/**使用中设备筛选条件 请求体*/
class ActivationDevicesRequest(
        var pageNo: Int,
        var machineNum: String?,
        var startDate: String?,
        var endDate: String?,
        var agentNum: String?,
        var actName: String?
) : Serializable {
    var posType: Int = 1
}
