/*
 * Receives a DevicesHomeInfoResult that may be null, plus a refresh signal that carries no data.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesHomeInfoResult

interface DevicesManagerIView {
    fun onDevicesManagerConfig(homeInfoResult: DevicesHomeInfoResult?)
    fun onRefresh()
}
