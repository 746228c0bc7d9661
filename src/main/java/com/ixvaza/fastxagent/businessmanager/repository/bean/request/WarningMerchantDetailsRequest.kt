/*
 * Holds one merchant number, assigned after construction, for a warning-details request.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class WarningMerchantDetailsRequest {

    /**
     * merNo : 0014
     */

    var merNo: String? = null
}
