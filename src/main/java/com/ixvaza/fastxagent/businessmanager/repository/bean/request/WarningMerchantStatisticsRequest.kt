/*
 * Merchant number plus a date string, both nullable and set after construction.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class WarningMerchantStatisticsRequest {

    /**
     * merNo : 924606
     */

    var merNo: String? = null
    var date: String? = null
}
