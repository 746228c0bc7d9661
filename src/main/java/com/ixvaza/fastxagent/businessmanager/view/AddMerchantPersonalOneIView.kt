/*
 * Callbacks for a view: success with a nullable merchant number, a nullable business circle
 * result, and non-null enterprise info.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult

interface AddMerchantPersonalOneIView {
    fun onAddSuccess(merchantNum: String?)
    /**
     * Unlike the enterprise callback below, this result may be null, so implementers must check
     * it.
     */
    fun onBusinessCircleInfo(result: BusinessCircleResult?)
    fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult)
}
