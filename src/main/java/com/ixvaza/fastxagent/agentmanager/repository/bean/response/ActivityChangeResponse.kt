/*
 * Response bean holding a nullable list of Data rows, where both the outer bean and each row are
 * Serializable.
 */
package com.ixvaza.fastxagent.agentmanager.repository.bean.response

import java.io.Serializable

class ActivityChangeResponse:Serializable {

    var getDataList:List<Data>? = null

    class Data : Serializable {
        var agentName:String? = null
        var actName:String? = null
        var posType:String? = null
        var machineNum:String? = null
    }
}
