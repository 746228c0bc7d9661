/*
 * Serializable trade detail entry that mixes nullable String fields with nullable Int codes for
 * cardtype, settType, status and settStatus.
 */
package com.ixvaza.fastxagent.bill.repository.bean

import java.io.Serializable

class TradeDetailed : Serializable {
    var msgtype: String? = null

    var posno: String? = null

    var serial: String? = null

    var localdate: String? = null

    var localtime: String? = null

    var pan: String? = null

    /**
     * This is an Int here, while DailyTradeRecord stores cardtype and settType as Strings, so
     * moving values between the two beans needs parsing.
     */
    var cardtype: Int? = null

    var stan: String? = null

    var rrno: String? = null

    var air: String? = null

    var settType: Int? = null

    var status: Int? = null

    var settStatus: Int? = null

    var armarkFl: String? = null

    var armarkFd: String? = null

    var charge: String? = null

    var affixCharge: String? = null

    var affixFl: String? = null

    var amount: String? = null

    var merNo: String? = null
}
