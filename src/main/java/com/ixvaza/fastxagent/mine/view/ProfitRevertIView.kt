/*
 * Callbacks that deliver a page of profit revert list items with refresh and empty flags, and
 * separately a nullable profit revert detail result.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult

interface ProfitRevertIView {
    fun onGetList(response: MutableList<ProfitRevertListResult.Data>?,isRefresh:Boolean,isNull:Boolean)
    fun onGetDetail(response: ProfitRevertDetailResult?)
}
