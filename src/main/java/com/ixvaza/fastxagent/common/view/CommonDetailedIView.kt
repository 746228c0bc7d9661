/*
 * Callback through which a view receives a single CommonDetailedResult.
 */
package com.ixvaza.fastxagent.common.view

import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult

interface CommonDetailedIView {

    fun onCommonDetailed(result: CommonDetailedResult)
}
