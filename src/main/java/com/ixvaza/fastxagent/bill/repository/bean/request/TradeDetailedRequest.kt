/*
 * Request bean for getTradeDetailed that carries one nullable serial, copied in by init.
 */
package com.ixvaza.fastxagent.bill.repository.bean.request

import java.io.Serializable

class TradeDetailedRequest(serial: String?) : Serializable {

    var serial: String? = null

    init {
        this.serial = serial
    }
}
