/*
 * View callback signalling that a bind succeeded; it carries no data.
 */
package com.ixvaza.fastxagent.agentmanager.view

interface BindAgentIView {
    fun onBindSuccess()
}
