/*
 * Holds four nullable Strings; attestationDate stays raw text and is never parsed as a date.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class MerchantInfoBean {

    var linkMan: String? = null
    var linkPhone: String? = null
    var attestationDate: String? = null
    var vipStatus: String? = null
}
