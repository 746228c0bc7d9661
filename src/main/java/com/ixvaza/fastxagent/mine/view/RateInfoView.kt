/*
 * Callbacks that deliver a rate range bean and signal a save.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.RateRangeBean

interface RateInfoView{

    fun onRateInfo(bean: RateRangeBean)
    fun onSave()
}
