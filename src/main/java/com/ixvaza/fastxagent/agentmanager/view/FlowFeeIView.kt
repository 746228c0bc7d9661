/*
 * View callback receiving a non-null list of strings for flow fees.
 */
package com.ixvaza.fastxagent.agentmanager.view

interface FlowFeeIView {
    fun onFlowFeeList(list: List<String>)
}
