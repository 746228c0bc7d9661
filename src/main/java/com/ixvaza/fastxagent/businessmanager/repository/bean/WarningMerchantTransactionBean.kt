package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * One page of warned merchants or agents.
 */
class WarningMerchantTransactionBean {
    var getDataList: List<WarningMerchantTransactionItemBean>? = null
}
