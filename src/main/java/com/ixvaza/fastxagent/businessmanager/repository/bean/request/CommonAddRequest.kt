/*
 * Serializable request holding only a merchant number, taken from the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

import java.io.Serializable

class CommonAddRequest (merNo:String?) : Serializable {
    var merNo:String?=null
    init {
        this.merNo = merNo
    }

}
