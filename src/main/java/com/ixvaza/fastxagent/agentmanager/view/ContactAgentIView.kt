/*
 * View callbacks for a nullable page of contact agent data with refresh and empty flags, plus a
 * settings success signal.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse

interface ContactAgentIView {
    fun onAgentList(list: List<ContactAgentInfoResponse.Data>?, isRefresh: Boolean, isNull: Boolean)
    fun onSetSuccess()
}
