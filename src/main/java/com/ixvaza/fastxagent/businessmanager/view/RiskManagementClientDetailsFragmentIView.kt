/*
 * Single success callback that always receives a non-null statistics bean.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantStatisticsBean

interface RiskManagementClientDetailsFragmentIView {
    /**
     *风控-商户统计
     */
    fun onSuccess(bean: WarningMerchantStatisticsBean)
}
