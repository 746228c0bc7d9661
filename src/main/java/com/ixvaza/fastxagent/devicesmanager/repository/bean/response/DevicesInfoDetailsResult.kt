package com.ixvaza.fastxagent.devicesmanager.repository.bean.response

import com.ixvaza.fastxagent.devicesmanager.repository.bean.DevicesInfo

import java.io.Serializable

/**
 * Device details by SN: the transfer record (new details screen) and the POS records (old one).
 */
class DevicesInfoDetailsResult : Serializable {
    var transfer: Data? = null
    var posInfo: List<DevicesInfo>? = null

    /** The transfer (划拨) record of the terminal. */
    class Data : Serializable {
        var serial: String? = null
        var agentName: String? = null
        var agentNum: String? = null
        var addDate: String? = null
        var counts: String? = null
        var status: String? = null
    }
}
