/*
 * Wraps a single nullable credit code in a Serializable request, set from the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class BusinessClrlesRequest(creditCode:String?) : Serializable {

    var creditCode:String?=null
    init {
        this.creditCode = creditCode
    }

}
