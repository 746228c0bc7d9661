/*
 * Result of settlement-card binding, carrying an agent number and a message.
 */
package com.ixvaza.fastxagent.mine.repository.bean

/**
 * Description:认证返回数据
 */
class RealAuthenticationBean {
    var agentNum:String?=null
    var msg:String?=null
}
