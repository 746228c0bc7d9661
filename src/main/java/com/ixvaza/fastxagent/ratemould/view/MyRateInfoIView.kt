package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.AgentRateBean

/**
 * The agent's own rate templates, and the reply to setting or removing the default one.
 */
interface MyRateInfoIView {
    fun onMyRateInfo(datas: MutableList<AgentRateBean>?)

    fun onSetSuccess()
}
