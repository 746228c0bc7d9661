/*
 * The callback has the same signature as the one in RiskManagementAgentIView: a nullable
 * transaction bean plus a refresh flag.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionBean

interface RiskManagementClientIVIew {
    /**
     *风控-商户流水列表
     */
    fun onSuccess(bean: WarningMerchantTransactionBean?,refresh: Boolean)
}
