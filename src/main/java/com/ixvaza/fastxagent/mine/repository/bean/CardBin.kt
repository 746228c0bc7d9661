package com.ixvaza.fastxagent.mine.repository.bean

import java.io.Serializable

/**
 * Every field is nullable, and the sample shows that ar can arrive as null.
 */
class CardBin : Serializable {
    /**
     * ar : null
     * bankname : 招商银行
     * banktype : debit
     * noth : 308584000013
     */

    var ar: String? = null
    var bankname: String? = null
    var banktype: String? = null
    var noth: String? = null
}
