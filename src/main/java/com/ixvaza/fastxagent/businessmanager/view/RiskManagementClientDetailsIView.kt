/*
 * Callbacks for a notice result typed as a plain BaseResult and for a non-null merchant details
 * bean.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult

interface RiskManagementClientDetailsIView {
    /**
     * 通知
     */
    fun onNoticeSuccess(bean: BaseResult)
    /**
     *风控-商户详情
     */
    fun onSuccess(bean: WarningMerchantDetailsBean)
}
