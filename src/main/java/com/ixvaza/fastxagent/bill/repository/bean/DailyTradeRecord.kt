/*
 * Serializable row in DailyTradeRecordResult. It holds every value as a nullable String, the
 * amount fields included, so an absent value stays null and numbers must be parsed before
 * arithmetic.
 */
package com.ixvaza.fastxagent.bill.repository.bean

import java.io.Serializable

class DailyTradeRecord : Serializable {

    var amount: String? = null

    var cardtype: String? = null

    var charge: String? = null

    var localdate: String? = null

    var merno: String? = null

    var msgtype: String? = null

    var pan: String? = null

    var profit: String? = null

    var serial: String? = null

    var settType: String? = null

    var settleState: String? = null

    var simMoney: String? = null

    var vouCharge: String? = null
}
