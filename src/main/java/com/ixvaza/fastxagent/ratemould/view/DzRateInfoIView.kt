package com.ixvaza.fastxagent.ratemould.view

import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean

/**
 * One page of DZ rate templates, with refresh and empty flags.
 */
interface DzRateInfoIView {
    fun onRateData(datas: MutableList<DzRateBean>?, isRefresh: Boolean, isNull: Boolean)
}
