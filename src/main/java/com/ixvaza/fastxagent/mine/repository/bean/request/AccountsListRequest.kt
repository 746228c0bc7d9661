/*
 * Carries a nullable AccountsListBean list and an amount string, both null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class AccountsListRequest {
    var getDataList:List<AccountsListBean>?=null
    var amount:String?=null
}
