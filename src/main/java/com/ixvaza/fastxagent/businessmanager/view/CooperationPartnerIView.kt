/*
 * Callbacks for a nullable agent list with refresh and isNull flags, a non-null steps bean, and a
 * parameterless DeleteSteps notification.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoStepsBean

interface CooperationPartnerIView {

    fun onAllAgentInfo(list: List<AgentInfoBean>?, isRefresh: Boolean, isNull: Boolean)
    fun onAgentInfoSteps(bean: AgentInfoStepsBean)

    fun DeleteSteps()
}
