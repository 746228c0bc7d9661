/*
 * Plain holder pairing a machine number with an actId, both nullable.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

class SetPosActiveRequest {

    var machineNum: String? = null
    var actId: String? = null
}
