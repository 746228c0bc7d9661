package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould

/**
 * One page of fee (surcharge) rate templates, with refresh and empty flags.
 */
interface FeeRateInfoIView {
    fun onRateData(datas: MutableList<FeeRateMould>?, isRefresh: Boolean, isNull: Boolean)
}
