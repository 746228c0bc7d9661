/*
 * Mutable holder for a nullable show flag and a count; both stay null until set.
 */
package com.ixvaza.fastxagent.bill.repository.bean

class DailyTradeQueryBean {

    var isShow: Boolean? = null

    var num: Int? = null
}
