/*
 * Response for getUnboundDevices, holding a nullable getDataList of PosDevicesBean entries.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean

import java.io.Serializable

class DevicesInfoResult : Serializable {
    var getDataList: List<PosDevicesBean>? = null
}
