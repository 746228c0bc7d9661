/*
 * Plain holder of two nullable strings, both null until they are set.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

class ActiveARequest {
    var agentNum:String? = null
    var posType:String? = null
}
