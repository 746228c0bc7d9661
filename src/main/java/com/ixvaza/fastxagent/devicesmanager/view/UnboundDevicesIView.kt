/*
 * Receives pages of PosDevicesBean with refresh and empty flags, plus an allocation success signal
 * that carries no data.
 */
package com.ixvaza.fastxagent.devicesmanager.view

import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean

interface UnboundDevicesIView {

    fun onDevicesInfo(list : List<PosDevicesBean>? , isRefresh : Boolean , isNull : Boolean)

    fun onAllocateSuccess()

}
