/*
 * One warned row; all five fields are nullable Strings, initially null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class WarningMerchantTransactionItemBean {
    var zagentNum: String? = null
    var zagentName: String? = null
    var linkPhone: String? = null
    var linkMan: String? = null
    var merNo: String? = null
}
