/*
 * Response for getMeDevices, carrying a nullable list of AgentPosDevicesBean entries in
 * getDataList.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.AgentPosDevicesBean

import java.io.Serializable

class AgentPosListResult : Serializable {
    var getDataList: List<AgentPosDevicesBean>? = null
}
