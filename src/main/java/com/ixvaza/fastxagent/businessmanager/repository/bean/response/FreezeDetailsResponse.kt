/*
 * Every field and nested object is nullable, because one reply type serves two kinds of detail;
 * readers null-check the part they use.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

/**
 * Frozen details fill the top-level fields; debt details fill arrear and the terminal list.
 */
class FreezeDetailsResponse {
    var id: String? = null
    var jMoney: String? = null
    var createDate: String? = null
    var typeName: String? = null
    var statusName: String? = null
    var hMoney: String? = null
    var agentName: String? = null
    var agentNumApp: String? = null
    var arrear: Arrear? = null
    var getDataList: List<DataList>? = null

    class Arrear {
        var id: String? = null
        var money: String? = null
        var createDate: String? = null
        var typeName: String? = null
        var statusName: String? = null
        /**
         * posCount is kept as text, not as a number.
         */
        var posCount: String? = null
    }

    class DataList {
        /**
         * Each DataList entry carries just one terminal sn.
         */
        var sn: String? = null
    }
}
