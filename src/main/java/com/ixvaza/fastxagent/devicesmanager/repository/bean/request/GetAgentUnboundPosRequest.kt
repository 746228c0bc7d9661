/*
 * Serializable holder of three nullable fields, where pageNo is a nullable Int that starts null.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

class GetAgentUnboundPosRequest:Serializable {

    /**
     * 1 我的设备 2未绑定机具
     */
    var posType:String? = null
    var machineNum:String? = null
    var pageNo:Int? = null
}
