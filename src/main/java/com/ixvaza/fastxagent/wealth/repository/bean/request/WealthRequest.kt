/*
 * Serializable request bean whose constructors each fill a different subset of fields for
 * different queries, leaving the rest null.
 */
package com.ixvaza.fastxagent.wealth.repository.bean.request

import java.io.Serializable

class WealthRequest : Serializable {

    var type: Int? = null
    //起始时间
    var startDate: String? = null
    //结束时间
    var endDate: String? = null

    var localDate: String? = null

    var todayDate:String?= null

    var monthDate: String? = null

    var productType: String? = null

    var posType: String? = null



    /**
     * Date-range form; productType and posType stay null.
     */
    constructor(
        type: Int?,
        startDate: String?,
        endDate: String?,
        todayDate: String?,
        monthDate: String?
    ) {
        this.type = type
        this.startDate = startDate
        this.endDate = endDate
        this.localDate = todayDate
        this.monthDate = monthDate
    }

    /**
     * Arguments go in the order type, productType, localDate; the start, end and month dates and
     * posType stay null.
     */
    constructor(
        type: Int?,
        productType: String?,
        localDate: String?
    ) {
        this.type = type
        this.localDate = localDate
        this.productType = productType
    }

    /**
     * Only posType is set; type and all dates stay null.
     */
    constructor(posType: String?) {
        this.posType = posType
    }

    constructor()
}
