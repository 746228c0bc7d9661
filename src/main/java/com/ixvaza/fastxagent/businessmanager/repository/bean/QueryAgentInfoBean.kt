/*
 * getDataList defaults to null rather than empty, so callers must handle both null and empty
 * lists.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class QueryAgentInfoBean {

    var getDataList: List<AgentInfoBean>? = null
}
