/*
 * Carries three amount strings and a list of Data entries, each holding money, a type name, an id
 * and a creation date.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class DebtHomeResult {

    var wqMoney: String? = null
    var todayMoney: String? = null
    var deBtMoney: String? = null
    var getDataList: List<Data>? = null

    class Data {

        var money: String? = null
        var typeName: String? = null
        var id: String? = null
        var createDate: String? = null
    }
}
