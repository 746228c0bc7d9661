/*
 * Callbacks for plain success and for delivering nullable rate information.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfo

interface AddPersonalFourIView {
    fun onSuccess()
    fun onRateData(rateInfo: RateInfo?)
}
