/*
 * Paging request for agent warnings; pageNo stays null until set.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class WarningAgentRequest {
    /**
     * pageNo : 2
     */

    var pageNo: Int? = null
}
