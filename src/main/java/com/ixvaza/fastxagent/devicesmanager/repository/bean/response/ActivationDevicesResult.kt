/*
 * A Serializable response holding the activation total as text and the list of activated devices.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.ActivationDevices

import java.io.Serializable

class ActivationDevicesResult : Serializable {
    var counts: String? = null//激活总数
    var getDataList: List<ActivationDevices>? = null
}
