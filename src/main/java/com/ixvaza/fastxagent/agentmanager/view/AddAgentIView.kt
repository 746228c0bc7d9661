/*
 * View callbacks for a validation status with a commit flag, and a success bean.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean

interface AddAgentIView {
    fun validation(status: String?,isCommit:Boolean)
    fun onSuccess(bean: RealAuthenticationBean?)
}
