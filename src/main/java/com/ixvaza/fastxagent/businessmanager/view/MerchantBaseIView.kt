/*
 * Callbacks for non-null enterprise info and for a parameterless base success notification.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult

interface MerchantBaseIView {
    fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult)
    fun onBaseSuccess()
}
