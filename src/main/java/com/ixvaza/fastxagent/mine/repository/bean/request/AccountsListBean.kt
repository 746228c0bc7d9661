package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * One row of the wallet statement. icon is the sign ("+" income, "-" expense).
 */
class AccountsListBean {
    var icon: String? = null
    var typeName: String? = null
    var merType: String? = null
    var statusName: String? = null
    var createTime: String? = null
    var amount: String? = null
}
