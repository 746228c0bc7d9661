package com.ixvaza.fastxagent.common.bean

/**
 * The JSON extras of a push notification.
 */
class InformBean {
    var title: String? = null
    var msg: String? = null
    var updateTime: String? = null
}
