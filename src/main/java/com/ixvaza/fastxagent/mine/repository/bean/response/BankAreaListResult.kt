/*
 * Gson fills getDataList from the reply key of that name, and each Area.list holds that province's
 * cities for the area picker.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import java.io.Serializable

/**
 * 开户地区: provinces, each with its cities.
 */
class BankAreaListResult : Serializable {
    var getDataList: List<Area>? = null

    class Area : Serializable {
        var name: String? = null
        var list: List<City>? = null
    }

    class City : Serializable {
        var name: String? = null
    }
}
