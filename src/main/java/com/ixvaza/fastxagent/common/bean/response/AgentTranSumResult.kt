/*
 * Response wrapping a mutable DealSummaryBean list; unlike the Serializable results, it is not
 * Serializable.
 */
package com.ixvaza.fastxagent.common.bean.response

import com.ixvaza.fastxagent.common.bean.DealSummaryBean

class AgentTranSumResult {
    var getDataList: MutableList<DealSummaryBean>? = null
}
