package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

/**设备划拨（款机、机顶盒）*/
class DeviceAllocateRequest(
        var agentNum: String?,
        var machineNum: String?,
        var posType: String?,
        var applyType: String?,
        var id:String?
):Serializable
