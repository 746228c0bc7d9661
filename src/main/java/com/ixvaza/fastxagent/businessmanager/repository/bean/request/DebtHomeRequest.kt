/*
 * Request with one nullable POS type, copied in from the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class DebtHomeRequest(posType: String?) {
    var posType: String? = null

    init {
        this.posType = posType
    }
}
