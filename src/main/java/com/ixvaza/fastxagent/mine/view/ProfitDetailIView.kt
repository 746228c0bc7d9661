/*
 * A single callback passes a nullable profit detail page, refresh and empty flags, and two tax
 * profit strings.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.ProfitDetailBean

interface ProfitDetailIView {
    fun profitDetailDetail(list: List<ProfitDetailBean>?, isRefresh:Boolean, isNull:Boolean, levelTaxProfit:String?, addlevelTaxProfit:String?)
}
