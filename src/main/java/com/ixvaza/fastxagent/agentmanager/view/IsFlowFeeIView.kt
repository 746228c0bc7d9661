/*
 * View callback passing a single type string rather than a list.
 */
package com.ixvaza.fastxagent.agentmanager.view

//是否设置信令费的接口
interface IsFlowFeeIView {
    fun onFlowFeeList(type: String)
}
