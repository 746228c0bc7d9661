/*
 * Holds a nullable MutableList of agentName/agentNum pairs, so callers may edit the list in place.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

class PickAgentNameResult {

    var getDataList: MutableList<Data>? = null

    class Data {
        var agentName: String? = null

        var agentNum: String? = null
    }
}
