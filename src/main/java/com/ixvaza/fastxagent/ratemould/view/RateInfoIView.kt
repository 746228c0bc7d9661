package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould

/**
 * One page of rate templates, with refresh and empty flags.
 */
interface RateInfoIView {
    fun onRateData(datas: MutableList<RateMould>?, isRefresh: Boolean, isNull: Boolean)
}
