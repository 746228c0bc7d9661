/*
 * Holds a money string and nullable Data rows, each made of hMoney, agentName and createDate as
 * nullable strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class ThawManagementResponse {

    var getDataList: List<Data>? = null

    var money: String? = null

    class Data {
       var hMoney: String? = null

        var agentName: String? = null

        var createDate: String? = null
    }
}
