/*
 * Holds a response list of AgentRateBean entries; the list stays null until it is assigned.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.response

import com.ixvaza.fastxagent.ratemould.repository.bean.AgentRateBean

import java.io.Serializable

class MyRateInfoResult : Serializable {
    var getDataList: MutableList<AgentRateBean>? = null
}
