/*
 * View callback delivering the result bean once an add succeeds.
 */
package com.ixvaza.fastxagent.agentmanager.view

import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean

interface AddAgentOneIView {
    fun onAddSuccess(bean: RealAuthenticationBean?)
}
