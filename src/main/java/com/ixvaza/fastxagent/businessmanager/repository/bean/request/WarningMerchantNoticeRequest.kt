/*
 * Pairs a merchant number with a message text; both start null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class WarningMerchantNoticeRequest {

    /**
     * merNo : 123
     * msg : 123456
     */

    var merNo: String? = null
    var msg: String? = null
}
