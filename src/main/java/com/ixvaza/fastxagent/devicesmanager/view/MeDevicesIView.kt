/*
 * Receives pages of AgentPosDevicesBean with refresh and empty flags, device details in two forms
 * through an overloaded method, and a refresh signal that carries no data.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.AgentPosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

interface MeDevicesIView {

    fun onDevicesInfo(list : List<AgentPosDevicesBean>?,isRefresh : Boolean,isNull : Boolean)

    /**
     * The two overloads differ only in parameter type, so in Kotlin a call with a bare null is
     * ambiguous and needs a typed argument.
     */
    fun onDevicesInfoDetails(data : DevicesInfo?)

    fun onDevicesInfoDetails(data : DevicesInfoDetailsResult.Data?)

    fun onRefresh()

}
