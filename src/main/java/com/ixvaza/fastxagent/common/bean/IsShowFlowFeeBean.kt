/*
 * Nullable string fields identifying one agent's machine: agent number, POS type, id and machine
 * number.
 */
package com.ixvaza.fastxagent.common.bean

class IsShowFlowFeeBean {


    //交易代理代码
    var agentNum: String? = null

    var posType: String? = null

    //机型
    var id: String? = null

    //源机具编号
    var machineNum: String? = null
}
