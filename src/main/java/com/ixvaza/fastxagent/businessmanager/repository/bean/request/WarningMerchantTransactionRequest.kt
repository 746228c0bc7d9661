/*
 * Filter and paging holder whose fields all start null; pageNo is an Int while pageSize and
 * merType are strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class WarningMerchantTransactionRequest {


    /**
     * type : 0
     * pageNo : 2
     * pageSize : 1
     * merType : 2
     */

    var type: Int? = null
    var pageNo: Int? = null
    var pageSize: String? = null
    var merType: String? = null
}
