/*
 * No-argument holder whose merType, agentName and pageNo start as null and are set after
 * construction.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class QueryAgentInfoRequest {

    /**
     * merType : 2
     * agentName : null
     * pageNo : 0
     */

    var merType: String? = null
    var agentName: String? = null
    var pageNo: Int? = null
}
