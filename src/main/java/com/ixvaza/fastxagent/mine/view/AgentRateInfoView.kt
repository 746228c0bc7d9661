/*
 * Callbacks that deliver rate policy info, which may be null, a save confirmation, and a nullable
 * list of string maps.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult

import java.util.HashMap

interface AgentRateInfoView {
    fun onRateInfo(bean: PolicyInfoRateResult?)
    fun onSaveSuccess()
    fun onGetTraditionReturn(result: List<HashMap<String, String>>?)
}
