/*
 * Single callback that passes a nullable transaction bean along with a boolean refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionBean

interface RiskManagementAgentIView {
    /**
     *风控-商户流水列表
     */
    fun onSuccess(bean: WarningMerchantTransactionBean?,refresh: Boolean)
}
