package com.ixvaza.fastxagent.businessmanager.repository.bean.response

/**
 * Reply of /basics/idCardOcr.do: the name and number read from an ID card, or the bank card number.
 */
class CardOCRResult {
    var name: String? = null
    var idnumber: String? = null
    var cardNum: String? = null
}
