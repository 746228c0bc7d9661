/*
 * Holds a response with frozenMoney and todayMoney strings and a nullable list of nested Data
 * rows; every field is nullable and starts null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class FreezeManagementResponse {

    var frozenMoney: String? = null

    var getDataList: List<Data>? = null

    var todayMoney: String? = null

    class Data {
        var agentName: String? = null

        var createDate: String? = null

        var id: String? = null

        var jMoney: String? = null

        var statusName: String? = null

        var typeName: String? = null

    }
}
