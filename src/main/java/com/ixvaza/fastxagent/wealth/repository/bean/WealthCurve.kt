package com.ixvaza.fastxagent.wealth.repository.bean

class WealthCurve {

    /**
     * Curve points; the list may be null.
     */
    var getDataList: MutableList<WealthCurveData>? = null

    class WealthCurveData {

        var localDate: String?=null
        var amount : String?=null
    }
}
