package com.ixvaza.fastxagent.mine.repository.bean

/**
 * The filter sent for the wallet statement; AccountsListRequest is the reply.
 */
class AccountsListResult {
    var pageNo: Int = 0
    var type: Int = 0
    var merType: String? = null
    var walletType: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
