package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.RateTemplate

/**
 * One page of merchant rate templates, with refresh and empty flags.
 */
interface RateTemplateIView {
    fun onRateData(datas: MutableList<RateTemplate>?, isRefresh: Boolean, isNull: Boolean)
}
