package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.DevicesInfo

import java.io.Serializable

/**
 * Device details by SN: the transfer record (new details screen) and the POS records (old one).
 */
class DevicesInfoDetailsResult : Serializable {
    var transfer: Data? = null
    var posInfo: List<DevicesInfo>? = null

    class Data : Serializable
}
