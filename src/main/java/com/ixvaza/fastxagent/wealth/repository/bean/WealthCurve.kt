package com.ixvaza.fastxagent.wealth.repository.bean

class WealthCurve {

    /**
     * Curve points; both the list and its entries may be null.
     */
    var getDataList: MutableList<WealthCurveData?>? = null

    class WealthCurveData {

        var localDate: String?=null
        var amount : String?=null
    }
}
