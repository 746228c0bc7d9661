package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Reply of /earlyWarning/getWarnMerchantTransaction.do: the merchant's transaction count and amount.
 */
class WarningMerchantStatisticsBean {
    var counts: String? = null
    var amount: String? = null
}
